/*
 * Small replacement for the RenderScript support library (see RenderScript): a buffer of ARGB
 * pixels.
 */
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {
    public static final int USAGE_SCRIPT = 1;

    public enum MipmapControl {
        MIPMAP_NONE
    }

    final Type type;
    final int[] pixels;

    private Allocation(Type type, int[] pixels) {
        this.type = type;
        this.pixels = pixels;
    }

    /**
     * This stub ignores rs, mips and usage, which the real library uses to set up the allocation.
     */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
        Type type = new Type(bitmap.getWidth(), bitmap.getHeight());
        int[] pixels = new int[type.width * type.height];
        bitmap.getPixels(pixels, 0, type.width, 0, 0, type.width, type.height);
        return new Allocation(type, pixels);
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(type, new int[type.width * type.height]);
    }

    public Type getType() {
        return type;
    }

    public void copyTo(Bitmap bitmap) {
        bitmap.setPixels(pixels, 0, type.width, 0, 0, type.width, type.height);
    }
}
