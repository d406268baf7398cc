/*
 * FragmentPagerAdapter that reuses a small pool of Fragment instances across pages instead of
 * creating one per position. For each page, instantiateItem asks the pool for an id, creating a
 * fragment through getNewFragment only when none is free. It then takes that same fragment out of
 * the free list and adds or reattaches it under a tag built from the container id and that id.
 * destroyItem detaches the fragment and returns it to the free list, and all these steps share one
 * pending transaction that finishUpdate commits. clearState removes every pooled fragment from the
 * manager and empties the pool.
 */
package com.baidu.bcpoem.base.uibase.adapter;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.ArrayList;
import java.util.List;

/**
 * 复用Fragment的FragmentPagerAdapter，空闲的Fragment会被回收到池中再次使用
 */
public abstract class RecyclerFragmentPagerAdapter extends FragmentPagerAdapter {
    public static final String TAG = "RecyclerFragmentPagerAdapter";

    /**
     * Built with this adapter so the pool can call getNewFragment and notifyDataSetChanged.
     */
    public RecyclerPool recyclerPool = new RecyclerPool(this);

    /**
     * Fragment池，
     */
    public static class RecyclerPool {
        /**
         * 保存着已经被实例化Fragment
         */
        public SparseArray<Fragment> instantiatedFrags = new SparseArray<>();
        /**
         * 保存空闲的Fragment（等待复用的Fragment）
         */
        public List<Fragment> freeFrags = new ArrayList<>(3);
        /**
         * 保存创建过的所有Frgment，清理状态时清空
         */
        public List<Fragment> allFrags = new ArrayList<>();

        public RecyclerFragmentPagerAdapter adapter;

        private RecyclerPool(RecyclerFragmentPagerAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Fragments are removed from the manager before the lists are emptied, because the removal
         * loops read instantiatedFrags and freeFrags.
         */
        private void clearState(FragmentManager fragmentManager) {
            removeFragmentFromManager(fragmentManager);
            instantiatedFrags.clear();
            freeFrags.clear();
            allFrags.clear();
        }

        private List<Fragment> getAllItems() {
            return allFrags;
        }

        private Fragment getItem(int position) {
            return instantiatedFrags.get(position);
        }

        /**
         * Returns the hashCode of the fragment at the head of freeFrags, adding a new fragment
         * there if the list is empty. That fragment stays in the free list, so obtain must follow
         * to claim the same instance; two calls without obtain return the same id.
         */
        private long nextItemId() {
            long id;
            //如果所有fragment都在使用中，需要新建一个
            if (freeFrags.size() == 0) {
                Fragment fragment = adapter.getNewFragment();
                Rlog.d(TAG, "nextItemId: create new,  " + fragment.hashCode());
                freeFrags.add(fragment);
                allFrags.add(fragment);
                // The id is the object's hashCode, which also goes into the fragment tag, so one
                // instance always maps to one tag.
                id = fragment.hashCode();
            } else {
                Fragment fragment = freeFrags.get(0);
                id = fragment.hashCode();
                Rlog.d(TAG, "nextItemId: from cache,  " + id);
            }

            return id;
        }

        private Fragment obtain(int position) {
            // Takes index 0, the fragment whose id nextItemId just returned; on an empty free list
            // remove(0) throws IndexOutOfBoundsException, so nextItemId must run first.
            Fragment fragment = freeFrags.remove(0);
            instantiatedFrags.put(position, fragment);
            Rlog.d(TAG, "obtain:  " + fragment.hashCode());
            return fragment;
        }

        private void removeFragmentFromManager(FragmentManager fragmentManager) {
            if (fragmentManager == null) {
                return;
            }
            // Both in-use and free fragments are removed in one transaction. A failure is only
            // logged, and the finally block still refreshes the pager, which during clearState
            // sees a count of zero.
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (int i = 0; i < instantiatedFrags.size(); i++) {
                    transaction.remove(instantiatedFrags.valueAt(i));
                }
                for (Fragment fragment : freeFrags) {
                    transaction.remove(fragment);
                }
                transaction.commit();
            } catch (Exception e) {
                Rlog.e(TAG, "removeFragmentFromManager: " + e.getMessage());
            } finally {
                try {
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Rlog.e(TAG, "removeFragmentFromManager: " + e.getMessage());
                }
            }
        }

        /**
         * Returns a page's fragment to the free list and forgets its position, so getItemNullable
         * gives null for that position afterwards.
         */
        private void revert(Fragment item, int position) {
            Rlog.d(TAG, "revert item: " + item.hashCode());
            freeFrags.add(item);
            instantiatedFrags.remove(position);
        }
    }

    public void onFinishUpdate(ViewGroup container) {
    }


    public abstract Fragment getNewFragment();

    /**
     * Hook called once a page's fragment is ready, before it is returned to the pager; it is empty
     * by default.
     */
    public void onInstantiatedItem(Object object, int position) {

    }

    public abstract int getItemCount();



    /**
     * 是否正在清理状态
     */
    public boolean isClearingState = false;
    /**
     * Pending transaction shared by instantiateItem and destroyItem within one update; it is
     * created lazily, then committed and cleared in finishUpdate.
     */
    public FragmentTransaction mCurTransaction = null;
    public FragmentManager mFragmentManager;
    public Fragment mCurrentPrimaryItem = null;

    public RecyclerFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
    }

    /**
     * 清理状态
     */
    public void clearState() {
        // Set before the pool calls notifyDataSetChanged, so getCount reports zero and the pager
        // drops its pages while the pool is emptied.
        isClearingState = true;
        recyclerPool.clearState(mFragmentManager);
        mCurTransaction = null;
        mCurrentPrimaryItem = null;
        isClearingState = false;
    }

    @Override
    @SuppressLint("CommitTransaction")
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // Detaching rather than removing keeps the fragment in the manager under its tag, so a
        // later instantiate with the same id can reattach it.
        mCurTransaction.detach((Fragment) object);
        Rlog.d(TAG, "destroyItem, position: " + position + ", " + object.hashCode());
        recyclerPool.revert((Fragment) object, position);
        onDestroyItem(object, position);
    }

    public void onDestroyItem(Object object, int position) {

    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        try {
            if (mCurTransaction != null) {
                // Commits synchronously so detached fragments are free and attached ones exist
                // before the next update. State loss is tolerated; any exception is logged and
                // swallowed, which also skips onFinishUpdate.
                mCurTransaction.commitNowAllowingStateLoss();
                mCurTransaction = null;
            }

            onFinishUpdate(container);
        } catch (Exception e) {
            Rlog.e(TAG, "finishUpDate Exception: " + e.getMessage());
        }
    }

    public List<Fragment> getAllItems() {
        return recyclerPool.getAllItems();
    }

    @Override
    public int getCount() {
        if (isClearingState) {
            return 0;
        }
        return getItemCount();
    }

    @Override
    public final Fragment getItem(int position) {
        // Hands out whichever free fragment nextItemId picked, not one built for this position.
        return recyclerPool.obtain(position);
    }

    @Override
    public final long getItemId(int position) {
        // Returns a pooled fragment's hashCode rather than a value tied to the position, and may
        // create a fragment as a side effect.
        return recyclerPool.nextItemId();
    }

    public Fragment getItemNullable(int position) {
        return recyclerPool.getItem(position);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object object = instantiateItemCached(container, position);
        Rlog.d(TAG, "instantiateItem, position: " + position + ",  " + object.hashCode());
        onInstantiatedItem(object, position);
        return object;
    }

    @SuppressLint("CommitTransaction")
    private Object instantiateItemCached(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // getItemId must come before getItem, because it makes sure a free fragment exists and
        // picks the one getItem then removes. Example: an empty pool at position 0 creates
        // fragment F with hashCode 5, the tag becomes "android:switcher:<containerId>:5", and F is
        // added.
        long itemId = getItemId(position);

        Fragment fragment = getItem(position);
        String tag = makeFragmentName(container.getId(), itemId);
        // A fragment already in the manager under this tag is a detached pooled one, so it is
        // reattached instead of added again.
        Fragment cacheFragment = mFragmentManager.findFragmentByTag(tag);

            if (cacheFragment != null) {
                mCurTransaction.attach(cacheFragment);
                fragment = cacheFragment;
            } else {
                try {
                    mCurTransaction.add(container.getId(), fragment, tag);
                } catch (Exception e) {
                    Rlog.e(TAG, "mCurTransaction.add: " + e.getMessage());
                }
            }

            // Pages that are not primary start hidden from the menu and the user; setPrimaryItem
            // turns both on for the current page.
            if (fragment != mCurrentPrimaryItem) {
                fragment.setMenuVisibility(false);
                fragment.setUserVisibleHint(false);
            }

            return fragment;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Acts only when the page changes: the old primary item is hidden and the new one shown.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    /**
     * Example: viewId 100 and id 42 give "android:switcher:100:42".
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
