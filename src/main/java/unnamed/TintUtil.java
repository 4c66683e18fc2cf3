/*
 * Applies colour tints to image views and drawables through the support-library compat helpers;
 * the int overload wraps a single colour in a ColorStateList and delegates to the list version.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.ImageViewCompat;
import android.widget.ImageView;

public final class TintUtil {
    private TintUtil() {
    }

    public static void setTintList(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }

    public static Drawable tint(Drawable drawable, ColorStateList tint) {
        // Mutating first keeps the tint from spreading to other drawables that share this one's
        // state; callers must use the returned wrapper, not the drawable they passed in.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, tint);
        return wrapped;
    }

    public static Drawable tint(Drawable drawable, int color) {
        return tint(drawable, ColorStateList.valueOf(color));
    }
}
