/*
 * Shows a dialog fragment whose body comes from a pluggable Template and whose options come from a
 * DialogConfig in its arguments. The config is read in initBefore, saved in onSaveInstanceState,
 * and read again from saved state in onCreate and initOrRestoreState. The template, the two button
 * listeners and the load listener are plain fields that must be set before the dialog is shown.
 * When the view is built, the template binds its views, applies the config and attaches the
 * listeners, and then the load listener is notified.
 */
package com.baidu.bcpoem.base.uibase.dialog.helper;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.bcpoem.base.R;
import com.baidu.bcpoem.base.uibase.dialog.config.DialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.template.Template;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

/**
 * 弹窗 基本扩展类
 * <p>
 * 可以给定自定义的弹窗模板，进行主视图内容的定制，此类只维护对话框样式逻辑, 主布局模板文件及主布局的回调事件处理由模板负责
 */
public class DialogBasic<T extends Template> extends BaseDialog {

    /**
     * 附加Bundle 序列化参数标识
     */
    public final static String PARAM_TAG = "PARAM";

    /**
     * 按钮单击事件监听
     */
    public interface DialogButtonClickListener {
        void click(BaseDialog dialog, View view);
    }

    /**
     * 按钮单击事件监听
     */
    public DialogButtonClickListener clickListener1, clickListener2;

    /**
     * 主模板
     */
    public T mTemplate;

    /**
     * 主模板加载完成监听器
     *
     * @param <T> 模板类
     */
    public interface OnTemplateLoadCompleteListener<T extends Template> {
        void templateLoadComplete(DialogBasic<T> dialog, T template);
    }

    /**
     * 主模板加载完成监听器，用户可以自定义外部模板时候使用，
     * 模板加载完后，会触发此接口
     */
    public OnTemplateLoadCompleteListener<T> onTemplateLoadCompleteListener;

    // ------- 对话框样式
    /**
     * 居中
     */
    public final static int DIALOG_GRAVITY_CENTER = 1;
    /**
     * 底部
     */
    public final static int DIALOG_GRAVITY_BOTTOM = 2;

    /**
     * Must be non-null by initBefore, which dereferences it. It is filled only from a Bundle entry
     * under PARAM_TAG.
     */
    public DialogConfig mParam;

    @SuppressLint("ValidFragment")
    public DialogBasic() {
        super();
    }

    /**
     * 从Bundle中读取弹窗参数
     */
    private void getBundleData(Bundle bundle) {
        // A null bundle leaves mParam untouched, so a fresh creation with no saved state keeps the
        // value read from the arguments.
        if (bundle != null) {
            mParam = (DialogConfig) bundle.getSerializable(PARAM_TAG);
        }
    }

    // -------------------- 重写或实现接口 ---------------------

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getBundleData(getArguments());
        // This throws if the arguments carried no config under PARAM_TAG.
        setCancelable(mParam.cancelable);
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
        getBundleData(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundleData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTemplate != null) {
            mTemplate.destroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the config is saved. A dialog rebuilt through the no-argument constructor has no
        // template or listeners, so getContentLayoutId dismisses it.
        outState.putSerializable(PARAM_TAG, mParam);
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views are bound before the config is applied to them, and listeners
        // are attached before the load listener runs, so that callback gets a fully set-up
        // template.
        if (mTemplate != null) {
            mTemplate.bindTemplateView(mRootView);
            mTemplate.initTemplateView(mRootView, mParam);
            mTemplate.initTemplateListener(this, clickListener1, clickListener2);
            if (onTemplateLoadCompleteListener != null) {
                onTemplateLoadCompleteListener.templateLoadComplete(this, mTemplate);
            }
        } else dismiss();
    }

    @Override
    public int getContentLayoutId() {
        // With no template there is no layout to inflate, so the dialog dismisses itself and
        // reports 0.
        if (mTemplate == null) {
            dismiss();
            return 0;
        } else return mTemplate.getTemplateLayoutId();
    }

    public void setClickListener1(DialogButtonClickListener clickListener1) {
        this.clickListener1 = clickListener1;
    }

    public void setClickListener2(DialogButtonClickListener clickListener2) {
        this.clickListener2 = clickListener2;
    }

    public void setOnTemplateLoadCompleteListener(OnTemplateLoadCompleteListener<T> onTemplateLoadCompleteListener) {
        this.onTemplateLoadCompleteListener = onTemplateLoadCompleteListener;
    }

    public void setTemplate(T mTemplate) {
        this.mTemplate = mTemplate;
    }

    @Override
    public void setWindow() {

        Window win = getDialog().getWindow();
        if (win != null) {
            // Makes the window background transparent and sets full width and wrap-content height.
            win.setBackgroundDrawable(new ColorDrawable(0));

            WindowManager.LayoutParams params = win.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // DIALOG_GRAVITY_CENTER and any other value fall to default and keep the window's
            // existing gravity.
            switch (mParam.dialogGravity) {
                case DIALOG_GRAVITY_BOTTOM:
                    params.gravity = Gravity.BOTTOM;
                    win.setWindowAnimations(R.style.base_style_anim_dialog_bottom);
                    break;
                default:
                    break;
            }
            win.setAttributes(params);
        }
    }


}
