/*
 * Base for dialog fragments whose subclasses supply layout, placement, size and cancelability
 * through abstract methods, which are read once in onCreate. onCreateView inflates the layout and
 * hands it to initContentView. onStart then applies the stored gravity, size, transparent
 * background, bottom animation and cancelability to the dialog window and attaches click
 * listeners. Listeners registered before the view exists are parked in viewClickListeners and
 * applied in onStart. mSavedDialog holds the dialog from view creation until onDetach.
 */
package com.baidu.bcpoem.base.uibase;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.baidu.bcpoem.base.R;
import com.baidu.bcpoem.libcommon.uiutil.DialogUtil;

public abstract class AbstractDialogFragment extends DialogFragment {

    public View mContentView;
    public int layoutId;
    public int gravity;
    public int width;
    public int height;
    public boolean isCancellable = true;
    /**
     * Listeners keyed by view id that wait for the content view; entries are never removed, so
     * each onStart applies them again.
     */
    public SparseArray<View.OnClickListener> viewClickListeners = new SparseArray<>();
    public Dialog mSavedDialog = null;

    /**
     * 加载xml
     *
     * @return 布局文件xml
     */
    @LayoutRes
    public abstract int contentLayoutId();

    /**
     * 初始内容试图
     */
    public abstract void initContentView(View contentView);

    /**
     * 控制位置： 底部；中间
     */
    public abstract int gravity();

    /**
     * 是否可取消
     */
    public abstract boolean cancelable();

    /**
     * 控制dialog 的宽度
     */
    public abstract int width();

    /**
     * 控制dialog 的高度
     */
    public abstract int height();

    //初始化项
    private void initArguments() {
        // Width, height and gravity of 0 mean defaults in setupView, so a subclass returning 0
        // gets a centered, WRAP_CONTENT dialog.
        layoutId = contentLayoutId();
        gravity = gravity();
        width = width();
        height = height();
        isCancellable = cancelable();
    }

    private void setupClickListeners() {
        for (int i = 0; i < viewClickListeners.size(); i++) {
            setOnClickListener(viewClickListeners.keyAt(i), viewClickListeners.valueAt(i));
        }
    }

    //设置页面属性
    private void setupView() {
        // Without a dialog nothing is applied, including cancelability and the cached listeners.
        if (getDialog() == null) {
            return;
        }

        final Window dialogWindow = getDialog().getWindow();
        if (dialogWindow == null) {
            return;
        }

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = gravity == 0 ? Gravity.CENTER : gravity;
        // Nonzero values pass straight through, so MATCH_PARENT (-1) or a pixel size can be
        // requested; 0 can never mean a zero size.
        lp.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        dialogWindow.setAttributes(lp);

        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Only an exact match counts: Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL differs from
        // BOTTOM and gets no bottom animation.
        if (gravity == Gravity.BOTTOM) {
            //noinspection ConstantConditions
            dialogWindow.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
        }

        setCancelable(isCancellable);

        setupClickListeners();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Drops the title bar; this has to happen before the dialog gets its content, which
            // DialogFragment sets after onCreateView.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        mContentView = inflater.inflate(layoutId, container, false);
        initContentView(mContentView);
        mSavedDialog = getDialog();
        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so window settings and listeners are reapplied each time the dialog
        // comes back into view.
        setupView();

        if (mSavedDialog == null) {
            mSavedDialog = getDialog();
        }
    }

    /**
     * 设置控件点击事件，视图未创建时先缓存
     *
     * @param id       控件ID
     * @param listener 点击事件
     */
    public void setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        // Before onCreateView the listener is cached. Afterwards it is attached at once, and an id
        // missing from the layout is silently ignored.
        if (mContentView == null) {
            viewClickListeners.put(id, listener);
            return;
        }
        View view = mContentView.findViewById(id);
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DialogUtil.preventDialogMemLeak(this);
        mSavedDialog = null;
    }
}
