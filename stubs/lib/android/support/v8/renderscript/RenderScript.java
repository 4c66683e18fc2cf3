/*
 * Small replacement for the RenderScript support library (android.support.v8.renderscript), which
 * no registry serves: what BlurUtils calls, blurring on the CPU.
 */
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    /**
     * This does nothing here; the real destroy releases the context's native resources.
     */
    public void destroy() {
    }
}
