/*
 * An ImageView that always scales its picture to fill its bounds, cropping the overflow and
 * keeping it centred.
 */
package com.ralvaren.android.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The full-screen background picture behind the app's screens, cropped to fill.
 */
public class AliceImageView extends ImageView {
    public AliceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it overrides any scaleType given in the layout.
        setScaleType(ScaleType.CENTER_CROP);
    }
}
