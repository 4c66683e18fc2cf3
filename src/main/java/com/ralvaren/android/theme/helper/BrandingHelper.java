/*
 * Static helper. applyBackground first paints the view in the navigation bar colour. For a
 * non-empty URL it then loads the image with ImageLoader, blurs it with BlurUtils, and sets the
 * blurred bitmap, or the original if blurring fails.
 */
package com.ralvaren.android.theme.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.theme.PropertyBranding;

import unnamed.BlurUtils;

/**
 * Applies the branding to views.
 */
public final class BrandingHelper {
    /**
     * Private so the class is never instantiated; it is used only through its static method.
     */
    private BrandingHelper() {
    }

    /**
     * Shows the picture blurred behind the screens, or the branding's navigation bar colour when
     * there is no picture.
     */
    public static void applyBackground(final AliceImageView view, String url, PropertyBranding branding) {
        // Set before any loading, so the colour shows while the image loads, and it stays if
        // loading fails because only onLoadingComplete sets a bitmap.
        view.setBackgroundColor(branding.navigationBarBackgroundColor());
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                new BlurUtils.BlurBuilder(loadedImage).setKey(imageUri).start(new BlurUtils.BlurCallback() {
                    @Override
                    public void onSuccess(Bitmap blur) {
                        view.setImageBitmap(blur);
                    }

                    @Override
                    public void onFailure() {
                        // A failed blur still shows the loaded image unblurred rather than leaving
                        // only the colour.
                        view.setImageBitmap(loadedImage);
                    }
                });
            }
        });
    }
}
