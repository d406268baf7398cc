package com.baidu.bcpoem.base.uibase.dialog.config;

import java.io.Serializable;

/**
 * How a template dialog (DialogBasic) looks and behaves; it goes to the dialog in its arguments.
 */
public class DialogConfig implements Serializable {
    public int dialogBackground;
    public boolean cancelable = true;
    public int dialogWidth;
    public int dialogHeight;
    public int dialogGravity;

    public DialogConfig setDialogBackground(int dialogBackground) {
        this.dialogBackground = dialogBackground;
        return this;
    }

    public DialogConfig setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogConfig setDialogWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
        return this;
    }

    public DialogConfig setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
        return this;
    }

    public DialogConfig setDialogSize(int dialogWidth, int dialogHeight) {
        this.dialogWidth = dialogWidth;
        this.dialogHeight = dialogHeight;
        return this;
    }

    public DialogConfig setDialogGravity(int dialogGravity) {
        this.dialogGravity = dialogGravity;
        return this;
    }
}
