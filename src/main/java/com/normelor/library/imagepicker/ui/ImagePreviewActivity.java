package com.normelor.library.imagepicker.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normelor.library.imagepicker.ImagePicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows images full screen, one a page, swiping between them: EXTRA_IMAGE_ITEMS holds their urls
 * or file paths, and the page shown first is EXTRA_SELECTED_IMAGE_POSITION. A counter shows
 * "page/total"; tapping an image closes the screen.
 */
public class ImagePreviewActivity extends Activity {

    private final List<String> images = new ArrayList<>();
    private TextView counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable extra = getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (extra instanceof List) {
            for (Object image : (List<?>) extra) {
                images.add(String.valueOf(image));
            }
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new ImagePagerAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        counter.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams counterParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        counterParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        root.addView(counter, counterParams);
        setContentView(root);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
        int position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        if (position < 0 || position >= images.size()) {
            position = 0;
        }
        pager.setCurrentItem(position, false);
        showCounter(position);
    }

    private void showCounter(int position) {
        counter.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(imageView).load(images.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
