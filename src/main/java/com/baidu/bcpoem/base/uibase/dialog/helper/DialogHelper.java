/*
 * Builds a DialogBasic from a config and a template, takes its listeners through a chain, and
 * shows it from an activity or a fragment. The config is never set on the dialog directly. Each
 * show call puts it into a new Bundle under DialogBasic.PARAM_TAG, and the dialog reads it back
 * when it initialises.
 */
package com.baidu.bcpoem.base.uibase.dialog.helper;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.bcpoem.base.uibase.dialog.config.DialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.template.Template;
import com.baidu.bcpoem.base.utils.ui.DialogUtil;

import androidx.fragment.app.FragmentActivity;

/**
 * 封装Dialog快速使用工具，使用事项参考{@link DialogBasic}
 */
public final class DialogHelper<T extends DialogConfig, D extends Template> {

    public T config;
    public DialogBasic<D> commonDialog;

    /**
     * 构造函数
     *
     * @param config      弹窗参数配置
     * @param mainContent 主模板
     */
    public DialogHelper(T config, D mainContent) {
        // Each helper has one dialog instance, so showing twice reuses the same fragment with the
        // template and listeners set here.
        this.commonDialog = new DialogBasic<>();
        this.config = config;
        this.commonDialog.setTemplate(mainContent);
    }

    /**
     * 设置按钮1点击监听
     *
     * @param listener1 监听
     * @return 链式
     */
    public DialogHelper<T, D> setListener1(DialogBasic.DialogButtonClickListener listener1) {
        // Listeners are stored on the dialog at once, but they only reach the template when its
        // view is inflated.
        this.commonDialog.setClickListener1(listener1);
        return this;
    }

    /**
     * 设置按钮2点击监听
     *
     * @param listener2 监听
     * @return 链式
     */
    public DialogHelper<T, D> setListener2(DialogBasic.DialogButtonClickListener listener2) {
        this.commonDialog.setClickListener2(listener2);
        return this;
    }

    /**
     * 设置主模板加载完成监听
     *
     * @param onTemplateLoadCompleteListener 监听
     * @return 链式
     */
    public DialogHelper<T, D> setOnTemplateLoadCompleteListener(DialogBasic.OnTemplateLoadCompleteListener<D> onTemplateLoadCompleteListener) {
        this.commonDialog.setOnTemplateLoadCompleteListener(onTemplateLoadCompleteListener);
        return this;
    }

    /**
     * 显示 弹窗
     *
     * @param activity 此 上下文容器 中显示
     */
    public DialogBasic<D> show(FragmentActivity activity) {
        // Returns the same dialog object, so the caller keeps a handle to it.
        DialogUtil.openDialog(activity, commonDialog, getArgumentsBundle());
        return this.commonDialog;
    }

    public DialogBasic<D> show(Fragment fragment) {
        DialogUtil.openDialog(fragment, commonDialog, getArgumentsBundle());
        return this.commonDialog;
    }

    private Bundle getArgumentsBundle() {
        Bundle bundle = new Bundle();
        // This call needs DialogConfig to be Serializable, and it is the only route by which the
        // config reaches the dialog.
        bundle.putSerializable(DialogBasic.PARAM_TAG, config);
        return bundle;
    }

}
