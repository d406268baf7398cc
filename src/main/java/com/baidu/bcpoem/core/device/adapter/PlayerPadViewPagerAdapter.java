/*
 * Supplies a fixed list of device-list fragments to a ViewPager and lets the whole list be
 * replaced. setFragmentList first clears out the current fragments through deleteCache, then
 * installs the new list and notifies the pager. Because getItemPosition always answers
 * POSITION_NONE, that notification makes the pager discard every page and ask getItem again,
 * rather than keep old fragments by position. saveState returns null, so the adapter carries no
 * page state across a restore.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.bcpoem.core.device.view.impl.PlayDeviceListFragment;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.util.List;

public class PlayerPadViewPagerAdapter extends FragmentPagerAdapter {
    public List<PlayDeviceListFragment> fragmentList;

    public PlayerPadViewPagerAdapter(FragmentManager fm, List<PlayDeviceListFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Calls cleanData on each fragment and removes them all in one transaction.
     * executePendingTransactions then runs the removal at once, so the old fragments are gone
     * before setFragmentList attaches the new list. Any exception is only printed, and the swap
     * still goes ahead.
     */
    public void deleteCache(FragmentManager fragmentManager) {
        try {
            if (fragmentList != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                for (PlayDeviceListFragment fragment:
                        fragmentList) {
                    fragment.cleanData();
                    ft.remove(fragment);
                }
                ft.commit();
                fragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setFragmentList(FragmentManager fragmentManager, List<PlayDeviceListFragment> fragmentList) {
        deleteCache(fragmentManager);
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }
}
