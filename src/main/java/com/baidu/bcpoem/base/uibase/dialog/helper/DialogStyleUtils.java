package com.baidu.bcpoem.base.uibase.dialog.helper;

import android.content.Context;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.baidu.bcpoem.base.R;
import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;

/**
 * The app's message dialog styles, applied to a config: the colors, sizes and which parts show.
 */
public class DialogStyleUtils {

    private static MessageDialogConfig base(Context context, MessageDialogConfig config) {
        return config.setContentColor(ContextCompat.getColor(context, R.color.basic_common_dialog_content_txt_color))
                .setContentSize(15f)
                .setContentGravity(Gravity.CENTER)
                .setBtnTextColor1(ContextCompat.getColor(context, R.color.basic_text_common_gray))
                .setBtnTextColor2(ContextCompat.getColor(context, R.color.basic_white))
                .setDialogGravity(DialogBasic.DIALOG_GRAVITY_CENTER);
    }

    /** A title, the message and two buttons. */
    public static MessageDialogConfig getDefaultStyle2MessageDialog(Context context, MessageDialogConfig config) {
        return base(context, config).setTitleColor(ContextCompat.getColor(context, R.color.basic_text_title_general))
                .setTitleSize(17f);
    }

    /** The message and two buttons, no title. */
    public static MessageDialogConfig getNoTitleStyleMessageDialog(Context context, MessageDialogConfig config) {
        return base(context, config).setTitle(null);
    }

    /** The message and one button, no title. */
    public static MessageDialogConfig getNoTitleSingleBtnStyleMessageDialog(Context context, MessageDialogConfig config) {
        return base(context, config).setTitle(null).setBtnText2(null);
    }
}
