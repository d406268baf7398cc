package com.baidu.bcpoem.core.home.biz.main.padfragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.core.home.biz.main.devicegroup.DeviceGroupPresenter;

/**
 * The cloud phone page in use on the home screen (grid or list), as the home presenters drive it.
 */
public interface IPadFragmentPresenter {
    /**
     * Filters the page by a pad status (all, expired, fault ...).
     */
    void callSetDeviceProperty(int statusMode, boolean isShow);

    /**
     * Shows the pads of another group.
     */
    void callGetDeviceDataByGroup(GroupBean groupBean);

    /** All groups together hold no pad: the account's empty state, which offers a new one. */
    static boolean isEmptyAccount(GroupBean group) {
        return group.getGroupId() == DeviceGroupPresenter.ALL_GROUP_ID && group.getPadCount() == 0;
    }

    /**
     * Runs the request on the page now, or once the page has started: the group list can arrive
     * before the pager has made the page.
     */
    static void whenStarted(Fragment page, Runnable request) {
        page.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    source.getLifecycle().removeObserver(this);
                    request.run();
                }
            }
        });
    }
}
