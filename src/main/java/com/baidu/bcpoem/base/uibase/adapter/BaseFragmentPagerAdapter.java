/*
 * Supplies a list of fragments to a ViewPager through FragmentPagerAdapter and remembers which
 * fragment the pager last made primary. Item ids come from each fragment's hashCode, and every
 * item reports POSITION_NONE, so after notifyDataSetChanged the pager drops its pages and rebuilds
 * them from the current list.
 */
package com.baidu.bcpoem.base.uibase.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager+Fragment
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    //缓存当前page的fragment
    public Fragment currentFragment;

    /**
     * Held by reference, not copied; getCount and getItem read it live, so a caller that changes
     * it must then call notifyDataSetChanged.
     */
    public List<Fragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {//position是数据列表里的位置下标。默认是返回position，我们需要改其使其返回一个表示object对象的唯一值
        // FragmentPagerAdapter builds the fragment tag from this id, so a different Fragment
        // instance at the same index gets a new tag instead of being found again in the
        // FragmentManager.
        return fragments.get(position).hashCode();
    }

    //返回 POSITION_NONE，notifyDataSetChanged 时页面会重新创建
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        final Parcelable parcelable = super.saveState();
        return parcelable;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The ViewPager calls this whenever the shown page settles, so currentFragment stays null
        // until the first call.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
