/*
 * Attaches the views of an UploadFileManageActivity to its fields and routes clicks on its back
 * bar, auto-install row and upload button to the activity's onViewClicked. The constructor does
 * all lookups in one pass, and unbind later clears the same fields and listeners so the view tree
 * is no longer held through the activity.
 */
package com.baidu.bcpoem.core.device.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;

public class UploadFileManageActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how unbind detects a
     * second call.
     */
    public UploadFileManageActivity target;

    /**
     * Kept so unbind can remove the click listener; the field the activity holds is nulled before
     * the listeners are removed.
     */
    public View viewBackBar;

    public View viewAutoInstall;

    public View viewUploadApk;

    /**
     * Searches the window's decor view, so the layout must already be set on the activity when
     * this runs.
     */
    public UploadFileManageActivity_ViewBinding(UploadFileManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UploadFileManageActivity_ViewBinding(final UploadFileManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if the id is absent, so a layout missing any of these ids
        // stops binding instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.ll_back_bar, "field 'llBackBar' and method 'onViewClicked'");
        target.llBackBar = Utils.castView(view, R.id.ll_back_bar, "field 'llBackBar'", LinearLayout.class);
        viewBackBar = view;
        // The debouncing listener drops a click that arrives too soon after another, before the
        // activity's own handling runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llLoadEmpty = Utils.findRequiredViewAsType(source, R.id.ll_load_empty, "field 'llLoadEmpty'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_file_manage_list, "field 'mRecyclerView'", RecyclerView.class);
        target.tvUpFileSize = Utils.findRequiredViewAsType(source, R.id.tv_up_file_size, "field 'tvUpFileSize'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_default_hint, "field 'tvHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_auto_install, "field 'llAutoInstall' and method 'onViewClicked'");
        target.llAutoInstall = Utils.castView(view, R.id.ll_auto_install, "field 'llAutoInstall'", LinearLayout.class);
        viewAutoInstall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.cbAutoInstall = Utils.findRequiredViewAsType(source, R.id.cb_auto_install, "field 'cbAutoInstall'", CheckBox.class);
        // The upload button is bound as a TextView, so any view type the layout uses for it must
        // be a TextView or a subclass.
        view = Utils.findRequiredView(source, R.id.upload_apk, "field 'mBtnUpload' and method 'onViewClicked'");
        target.mBtnUpload = Utils.castView(view, R.id.upload_apk, "field 'mBtnUpload'", TextView.class);
        viewUploadApk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
        target.mLoadTv = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mLoadTv'", TextView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UploadFileManageActivity target = this.target;
        // A second unbind call throws instead of failing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBackBar = null;
        target.llLoadEmpty = null;
        target.mRecyclerView = null;
        target.tvUpFileSize = null;
        target.tvHint = null;
        target.llAutoInstall = null;
        target.cbAutoInstall = null;
        target.mBtnUpload = null;
        target.mLoadGifView = null;
        target.mLoadTv = null;
        target.mLoadLayout = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer keep it reachable.
        viewBackBar.setOnClickListener(null);
        viewBackBar = null;
        viewAutoInstall.setOnClickListener(null);
        viewAutoInstall = null;
        viewUploadApk.setOnClickListener(null);
        viewUploadApk = null;
    }
}
