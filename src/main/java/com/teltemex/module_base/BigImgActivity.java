/*
 * Shows a list of image URLs full screen in a black ViewPager, one ImageView per page. start packs
 * the URLs and the starting index into the intent, and onCreate reads them back. Each page loads
 * its image through ImageLoader and closes the screen on a tap.
 */
package com.teltemex.module_base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teltemex.module_base.base_util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen photo viewer: swipe between the photos, tap to close.
 */
public class BigImgActivity extends AppCompatActivity {
    private static final String EXTRA_INDEX = "index";
    private static final String EXTRA_URLS = "urls";

    public static void start(Context context, int index, List<String> urls) {
        Intent intent = new Intent(context, BigImgActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        // Copied into an ArrayList because the intent extra only accepts that type, which lets
        // callers pass any List.
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        ViewPager pager = new ViewPager(this);
        // A view needs an id for the framework to save and restore its state, such as the current
        // page. generateViewId gives one that cannot clash with layout ids.
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(BigImgActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                // Each page loads its image when the pager creates it, so only pages near the
                // current one are loaded at any time.
                ImageLoader.getInstance().loadImage(imageView, urls.get(position));
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the page view the pager no longer keeps, freeing its image.
                container.removeView((View) object);
            }
        });
        // Must come after setAdapter, since there are no pages before it. ViewPager clamps the
        // index to the page range, e.g. index 5 with three URLs opens the third photo.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0));
        setContentView(pager);
    }
}
