/*
 * Shows two entry rows, one for local files and one for recent files, inside an
 * UploadManageActivity host. A click on either row opens the upload file manager for result. It
 * passes a range key, any pads found in the host's intent, and the host's upload apk list. The
 * host reference is captured in inflateView and read on every click, so clicks do nothing until
 * the view has been inflated.
 */
package com.baidu.bcpoem.core.device.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.activity.UploadFileManageActivity;
import com.baidu.bcpoem.core.device.activity.UploadManageActivity;
import com.baidu.bcpoem.core.device.bean.FileMangePageBean;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

import java.util.ArrayList;

public class UpLoadFileGuideFragment extends BaseFragment {

    @BindView(R.id.rl_locality_file)
    public RelativeLayout rlLocalityFile;
    @BindView(R.id.rl_lately_file)
    public RelativeLayout rlLatelyFile;
    @BindView(R.id.ll_load_empty)
    public LinearLayout llLoadEmpty;
    @BindView(R.id.ll_file_guide)
    public LinearLayout llFileGuide;
    public UploadManageActivity activity;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_fragment_file_guide;
    }

    @Override
    public void inflateView(View contentView) {
        // The cast throws ClassCastException if the fragment is attached to any other activity; a
        // null host is kept as null and later makes every click a no-op.
        activity = (UploadManageActivity) getActivity();
    }

    @OnClick({R.id.rl_locality_file, R.id.rl_lately_file})
    public void onViewClicked(View view) {
        // Clicks that ClickUtil reports as fast repeats are dropped, so one double tap cannot
        // start the manager screen twice.
        if (ClickUtil.isFastDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.rl_locality_file) {
            // "AllFile" and "OneDayFile" are the only range keys this fragment sends; they travel
            // inside FileMangePageBean to the manager screen.
            launcherUploadFileManage("AllFile");

        } else if (id == R.id.rl_lately_file) {
            launcherUploadFileManage("OneDayFile");

        }
    }

    private void launcherUploadFileManage(String fileRang) {
        // Guards against a click arriving before inflateView has set the host or after the host
        // was null.
        if (activity == null) {
            return;
        }
        // Pads passed to the hosting activity, if any
        ArrayList deviceBeans = null;
        // Without the extra, deviceBeans stays null and the bean is built with a null pad list.
        if (activity.getIntent().hasExtra("pads")) {
            deviceBeans = activity.getIntent().getParcelableArrayListExtra("pads");
        }
        Intent startIntent = UploadFileManageActivity.getStartIntent(mContext, new FileMangePageBean(deviceBeans, fileRang, activity.getUpApkList()));
        // Request code 3 tags this launch so the returned result can be matched to it.
        launchActivityForResult(startIntent, 3);
    }

}
