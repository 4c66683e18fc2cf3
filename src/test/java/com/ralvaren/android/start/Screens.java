/*
 * Renders an activity's decor view into an ARGB bitmap and saves it as a PNG, and turns a view
 * hierarchy into an indented text listing. capture first lays the view out at the display size
 * when it has no size yet. tree walks the hierarchy depth first and writes one line per view. The
 * two helpers share no state and can be called in either order.
 */
package com.ralvaren.android.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Draws an activity's window to a PNG and dumps its view tree as text. */
final class Screens {
    private Screens() {}

    /**
     * Returns the file it was given, after creating any missing parent folders; an existing file
     * at that path is overwritten.
     */
    static File capture(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth(), h = root.getHeight();
        if (w == 0 || h == 0) {  // not laid out yet: lay it out at the display size
            android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            w = dm.widthPixels; h = dm.heightPixels;
            // EXACTLY specs force the decor view to the full display size, so a 1080x1920 display
            // gives a 1080x1920 bitmap; layout then places the view at the origin so that draw has
            // bounds to paint.
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                         View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        // ARGB_8888 uses four bytes per pixel, so a 1080x1920 screen takes about 8.3 million
        // bytes.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // compress reports an encoding failure by returning false rather than by throwing, so
            // the IOException makes the caller see the failure instead of getting the path back as
            // if it had worked; PNG is lossless and ignores the quality of 100.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("compress failed");
        }
        return png;
    }

    /**
     * For a FrameLayout holding a TextView with the id title, the result is "FrameLayout
     * [1080x1920]" followed by "  TextView #title "Hi" [200x50]".
     */
    static String tree(View v) {
        StringBuilder sb = new StringBuilder();
        tree(v, 0, sb);
        return sb.toString();
    }

    /**
     * Writes v's own line first and then recurses with depth + 1, so each level is indented two
     * more spaces and children follow in child index order.
     */
    private static void tree(View v, int depth, StringBuilder sb) {
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws for ids that do not come from resources, such as ids
            // from View.generateViewId; the catch then leaves the line without a #name.
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (RuntimeException ignored) { }
        }
        // Buttons and EditTexts are TextViews too, so their text is listed as well; the text is
        // written as it is, so a line break in it splits the entry.
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        // These are laid-out pixel sizes, so a view that has not been laid out yet shows as 0x0.
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']').append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) tree(g.getChildAt(i), depth + 1, sb);
        }
    }
}
