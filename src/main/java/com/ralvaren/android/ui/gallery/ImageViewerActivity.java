/*
 * Copies the URIs from the intent into a local list, pages through them with a ViewPager, and
 * removes the shown page when delete is pressed. Each deletion moves that URI to the deleted list
 * and sets the result again, so the caller always gets the full list so far. Leaving without
 * deleting anything returns no OK result. The screen closes itself once the last image is gone.
 */
package com.ralvaren.android.ui.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.ArrayList;

/**
 * Shows a form field's images one at a time; the guest may delete some. The result (request code
 * 1500) names the deleted images under EXTRA_DELETED and the field under EXTRA_TAG.
 */
public class ImageViewerActivity extends BaseActivity {
    /**
     * BaseFormActivity compares against this code to recognise the viewer's result.
     */
    public static final int REQUEST_CODE = 1500;
    private static final String EXTRA_URIS = "EXTRA_URIS";
    private static final String EXTRA_POSITION = "EXTRA_POSITION";
    private static final String EXTRA_TAG = "EXTRA_TAG";
    private static final String EXTRA_DELETED = "EXTRA_DELETED";

    /**
     * A copy of the intent extra, so deletions change the pager's list and leave the extra as it
     * was.
     */
    private final ArrayList<String> uris = new ArrayList<>();
    /**
     * Grows with each deletion for as long as the screen lives and is sent whole every time.
     */
    private final ArrayList<String> deleted = new ArrayList<>();
    private ViewPager pager;

    public static void start(Activity activity, ArrayList<String> uris, int position, int tag) {
        activity.startActivityForResult(new Intent(activity, ImageViewerActivity.class)
                .putStringArrayListExtra(EXTRA_URIS, uris)
                .putExtra(EXTRA_POSITION, position)
                .putExtra(EXTRA_TAG, tag), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        uris.addAll(getIntent().getStringArrayListExtra(EXTRA_URIS));
        pager = findViewById(R.id.viewPager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The pages are the ImageViews that instantiateItem returns, so a view matches
                // only itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImageViewerActivity.this);
                // ImageLoader loads the image asynchronously and sets it on the view once it
                // arrives.
                ImageLoader.getInstance().displayImage(uris.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and rebuild every page after
                // notifyDataSetChanged, so a removed URI's page never stays on screen.
                return POSITION_NONE;
            }
        });
        // Set after the adapter so the pager has pages to move to; a missing extra starts at the
        // first image.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        findViewById(R.id.imageDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
    }

    private void deleteCurrent() {
        // Guards a click that comes after the list is already empty.
        if (uris.isEmpty()) {
            return;
        }
        // Removes by the shown page's index. Example: with three URIs on page 1, the middle one
        // moves to deleted and page 1 then shows what was the third.
        deleted.add(uris.remove(pager.getCurrentItem()));
        pager.getAdapter().notifyDataSetChanged();
        // Set after every deletion, so going back at any point reports all deleted images; the tag
        // is copied from the starting intent, or 0 if it is missing.
        setResult(RESULT_OK, new Intent()
                .putStringArrayListExtra(EXTRA_DELETED, deleted)
                .putExtra(EXTRA_TAG, getIntent().getIntExtra(EXTRA_TAG, 0)));
        // With nothing left to show, the viewer closes with the result already set.
        if (uris.isEmpty()) {
            finish();
        }
    }
}
