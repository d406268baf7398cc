package com.baidu.bcpoem.base.uibase.dialog.template;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.base.R;
import com.baidu.bcpoem.base.uibase.dialog.config.DialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogBasic;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

/**
 * A message dialog: a title, a message and one or two buttons, as a MessageDialogConfig says. A
 * text left empty hides its view; a color or size left 0 keeps the layout's.
 */
public class MessageTemplate implements Template {
    public TextView title;
    public TextView content;
    public TextView button1;
    public TextView button2;

    @Override
    public int getTemplateLayoutId() {
        return R.layout.base_dialog_template_message;
    }

    @Override
    public void bindTemplateView(View root) {
        title = root.findViewById(R.id.tv_title);
        content = root.findViewById(R.id.tv_content);
        button1 = root.findViewById(R.id.btn_1);
        button2 = root.findViewById(R.id.btn_2);
    }

    @Override
    public void initTemplateView(View root, DialogConfig config) {
        if (!(config instanceof MessageDialogConfig)) {
            return;
        }
        MessageDialogConfig c = (MessageDialogConfig) config;
        if (c.dialogBackground != 0) {
            root.setBackgroundResource(c.dialogBackground);
        }
        show(title, c.title, c.titleColor, c.titleSize);
        show(content, c.content, c.contentColor, c.contentSize);
        if (c.contentGravity != 0) {
            content.setGravity(c.contentGravity);
        }
        content.setLineSpacing(c.contentLineSpacingAdd, c.contentLineSpacingMul);
        show(button1, c.btnText1, c.btnTextColor1, c.btnTextSize1);
        show(button2, c.btnText2, c.btnTextColor2, c.btnTextSize2);
        if (c.btnBg1 != 0) {
            button1.setBackgroundResource(c.btnBg1);
        }
        if (c.btnBg2 != 0) {
            button2.setBackgroundResource(c.btnBg2);
        }
    }

    private static void show(TextView view, String text, int color, float size) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
        if (color != 0) {
            view.setTextColor(color);
        }
        if (size > 0) {
            view.setTextSize(size);
        }
    }

    @Override
    public void initTemplateListener(BaseDialog dialog, DialogBasic.DialogButtonClickListener listener1,
                                     DialogBasic.DialogButtonClickListener listener2) {
        button1.setOnClickListener(v -> {
            if (listener1 != null) {
                listener1.click(dialog, v);
            } else {
                dialog.dismiss();
            }
        });
        button2.setOnClickListener(v -> {
            if (listener2 != null) {
                listener2.click(dialog, v);
            } else {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void destroy() {
        title = content = button1 = button2 = null;
    }
}
