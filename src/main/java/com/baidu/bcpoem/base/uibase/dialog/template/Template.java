package com.baidu.bcpoem.base.uibase.dialog.template;

import android.view.View;

import com.baidu.bcpoem.base.uibase.dialog.config.DialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogBasic;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

/**
 * The content of a DialogBasic: its layout, how the config fills it and which views the two
 * button listeners go to.
 */
public interface Template {
    int getTemplateLayoutId();

    void bindTemplateView(View root);

    void initTemplateView(View root, DialogConfig config);

    void initTemplateListener(BaseDialog dialog, DialogBasic.DialogButtonClickListener listener1,
                              DialogBasic.DialogButtonClickListener listener2);

    void destroy();
}
