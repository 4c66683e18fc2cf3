/*
 * Blurs bitmaps off the main thread by shrinking them, running the RenderScript intrinsic blur
 * and, unless caching is asked for, enlarging the result back to the source size. BlurBuilder
 * collects the source, key, scale factor and cache flag. Its start() runs blurWithCache in an
 * AsyncTask and reports the bitmap or a failure to a BlurCallback on the main thread. One static
 * bitmap and key form a one-entry cache shared by every builder, so a later request with the same
 * key skips the work.
 */
package unnamed;

import timber.log.Timber;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;

import com.ralvaren.android.RalvaRen;

public class BlurUtils {

    /**
     * Last blurred result and the key it was made under; each new blur overwrites both, even when
     * the key is null.
     */
    private static Bitmap cachedBlur;
    private static String cachedKey;

    /**
     * BlurBuilder passes its scaleFactor here; the blur radius itself is fixed at 16.
     * For example, 300x200 with factor 3 scales to 100x66, because the int cast truncates 66.67.
     */
    private static Bitmap blurWithCache(Bitmap originalBitmap, String key, float scaleFactor, boolean useCached) {
        // Without a key nothing tells two bitmaps apart, so only a keyed blur is taken from the
        // cache. A cache hit returns the shared bitmap itself.
        if (key != null && TextUtils.equals(key, cachedKey) && cachedBlur != null) return cachedBlur;

        Bitmap blurredBitmap;

        try {

            Bitmap mutableBitmap = Bitmap.createScaledBitmap(originalBitmap, (int) (originalBitmap.getWidth() / scaleFactor), (int) (originalBitmap.getHeight() / scaleFactor), false);

            // AsyncTask.cancel(true) interrupts the worker thread, and these checks let a
            // cancelled blur stop between the costly steps and return null.
            if (Thread.currentThread().isInterrupted()) return null;

            blurredBitmap = blurBitmap(mutableBitmap, 16);
            // With caching on, the shrunken blur is stored and returned as is, so callers get it
            // at the reduced size; otherwise the intermediate scaled copy is freed here.
            if (useCached) {
                cachedBlur = blurredBitmap;
                cachedKey = key;
                return blurredBitmap;
            } else {
                mutableBitmap.recycle();
            }

            if (Thread.currentThread().isInterrupted()) {
                blurredBitmap.recycle();
                return null;
            }

            // Enlarges the blur back to the source's dimensions and frees the small one; this
            // full-size bitmap also becomes the cached entry.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(blurredBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), false);
            blurredBitmap.recycle();
            cachedBlur = scaledBitmap;
            cachedKey = key;
            return scaledBitmap;

        } catch (Exception e) {
            Timber.e(e, "Blurring failed.");
            return null;
        }
    }

    private static Bitmap blurBitmap(Bitmap bitmap, float radius) {
        Bitmap copy;

        // The U8_4 blur works on four 8-bit channels per pixel, so other configs are first copied
        // to ARGB_8888. That temporary copy is recycled once renderBlur has written its own output
        // bitmap.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            Bitmap configConvertedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            copy = renderBlur(configConvertedBitmap, radius);
            configConvertedBitmap.recycle();
        } else {
            copy = renderBlur(bitmap, radius);
        }

        return copy;
    }

    private static Bitmap renderBlur(final Bitmap source, float radius) {
        // A mutable copy receives the blurred pixels and leaves source untouched; the RenderScript
        // context is created for each call and destroyed before returning.
        Bitmap dest = source.copy(source.getConfig(), true);

        RenderScript rs = RenderScript.create(RalvaRen.getInstance());
        Allocation input = Allocation.createFromBitmap(rs, source, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(dest);

        rs.destroy();

        return dest;
    }

    public interface BlurCallback {
        void onSuccess(Bitmap blur);

        void onFailure();
    }

    public static class BlurBuilder {

        private final Bitmap source;
        private String key;
        private boolean cacheResult;
        /**
         * The default shrinks the bitmap to a third of its size.
         */
        private float scaleFactor = 3.0f;
        private AsyncTask<Void, Void, Bitmap> task;

        public BlurBuilder(Bitmap source) {
            this.source = source;
        }

        public BlurBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public BlurBuilder setCacheResult(boolean cacheResult) {
            this.cacheResult = cacheResult;
            return this;
        }

        public BlurBuilder setScaleFactor(float scaleFactor) {
            this.scaleFactor = scaleFactor;
            return this;
        }

        public BlurBuilder start(final BlurCallback callback) {
            // SERIAL_EXECUTOR runs these tasks one after another, so blurs from different builders
            // never run at the same time.
            task = new AsyncTask<Void, Void, Bitmap>() {

                @Override
                protected Bitmap doInBackground(Void... params) {
                    return blur();
                }

                @Override
                protected void onPostExecute(Bitmap result) {
                    deliver(result);
                }

                protected Bitmap blur() {
                    return blurWithCache(source, key, scaleFactor, cacheResult);
                }

                // Runs on the main thread; a null result from a failed blur becomes onFailure.
                protected void deliver(Bitmap blurredImage) {
                    if (blurredImage != null) {
                        callback.onSuccess(blurredImage);
                    } else {
                        callback.onFailure();
                    }
                }
            }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            return this;
        }

        /**
         * After cancel, AsyncTask calls onCancelled instead of onPostExecute, so neither callback
         * method runs; clearing task makes a second cancel do nothing.
         */
        public void cancel() {
            if (task != null) {
                task.cancel(true);
                task = null;
            }
        }
    }
}
