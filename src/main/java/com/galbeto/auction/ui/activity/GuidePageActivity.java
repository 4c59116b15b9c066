/*
 * Shows a swipeable first-run guide as a ViewPager with a CircleIndicator tied to it. The adapter
 * inflates one page for each drawable in PAGES. Only the last page shows the enter button. Its
 * click stores the "is_first" flag, starts MainActivity and finishes this screen.
 */
package com.galbeto.auction.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.CircleIndicator;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.mvp.XActivity;

import butterknife.BindView;

/**
 * The guide shown on the first start: a few pages; the last one's button stores "is_first"
 * and opens the main screen.
 */
public class GuidePageActivity extends XActivity {

    /**
     * Page count and order come from this array alone; adding a drawable adds a page and moves the
     * enter button to the new last page.
     */
    private static final int[] PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuidePageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The adapter keeps no view cache: each page is inflated on demand in instantiateItem and
        // removed in destroyItem, and the page view itself serves as the key object.
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // This holds because instantiateItem returns the page view itself as its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(context).inflate(R.layout.item_guide_page, container, false);
                page.findViewById(R.id.guide_image).setBackgroundResource(PAGES[position]);
                View enter = page.findViewById(R.id.guide_enter);
                // With three pages only position 2 gets the button; on the other pages it keeps
                // whatever visibility the item layout gives it.
                if (position == PAGES.length - 1) {
                    enter.setVisibility(View.VISIBLE);
                    enter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterMain();
                        }
                    });
                }
                // The page was inflated with attachToRoot false, so it must be added to the
                // container here, as PagerAdapter requires.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.setViewPager(viewpager);
    }

    private void enterMain() {
        // In this screen only this path writes the flag; leaving with Back does not store it.
        PreferenceHelper.getInstance(context).put("is_first", true);
        MainActivity.start(this);
        // Finishing removes the guide, so Back from the main screen does not return to it.
        finish();
    }
}
