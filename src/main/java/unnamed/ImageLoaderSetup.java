/*
 * Configures Universal Image Loader's singleton with the application as context, and with memory
 * and disk caching as the default display options.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralvaren.android.RalvaRen;

public final class ImageLoaderSetup {
    private ImageLoaderSetup() {
    }

    /**
     * Images are kept in memory and on disk; uploads read picked images back from the disk cache.
     */
    public static void init() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Must run before anything displays through ImageLoader, which won't work uninitialized.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(RalvaRen.getInstance())
                .defaultDisplayImageOptions(options)
                .build());
    }
}
