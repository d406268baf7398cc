/*
 * Shows a set of ready-made views as ViewPager pages with tab titles. Each view serves as its own
 * page key, added to the container when the pager needs it and removed when it leaves. Titles and
 * views sit in two lists that addView keeps at equal length.
 */
package com.baidu.bcpoem.base.uibase.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseTabListPagerAdapter extends PagerAdapter {

    public List<View> mPagerContentViews;   //viewpager显示的内容
    public List<String> mPagerTitles;       //tab的标题

    public BaseTabListPagerAdapter() {
        mPagerContentViews = new ArrayList<>();
        mPagerTitles = new ArrayList<>();
    }

    /**
     * PagerAdapter requires notifyDataSetChanged when the count changes, so call it after adding a
     * view to a pager that is already attached.
     */
    public void addView(View contentView, String contentTitle) {
        mPagerContentViews.add(contentView);
        mPagerTitles.add(contentTitle);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mPagerContentViews.get(position));
    }

    @Override
    public int getCount() {
        return mPagerContentViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return (view == object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPagerTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so addView throws IllegalStateException if the view is
        // still attached elsewhere.
        container.addView(mPagerContentViews.get(position));
        return mPagerContentViews.get(position);
    }

}
