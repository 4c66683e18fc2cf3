/*
 * Small replacement for the RenderScript support library (see RenderScript): the pixel element,
 * always 8-bit ARGB here.
 */
package android.support.v8.renderscript;

public class Element {
    private Element() {
    }

    /**
     * This returns a new Element on every call and ignores rs; the real U8_4 caches one element
     * per context.
     */
    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
