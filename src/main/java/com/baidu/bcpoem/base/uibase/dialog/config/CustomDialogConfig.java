/*
 * Holds the settings for a dialog whose body is a caller-supplied layout, with a title and up to
 * two buttons, on top of the shared options in DialogConfig. Each setter assigns one public field
 * and returns this, so a whole configuration is built in one chain. The overrides of the shared
 * setters delegate to DialogConfig and narrow the return type, so the chain stays typed as
 * CustomDialogConfig. Fields left unset keep Java defaults: null strings, zero numbers and false
 * flags.
 */
package com.baidu.bcpoem.base.uibase.dialog.config;

/**
 * 自定义内容 弹窗参数
 */
public class CustomDialogConfig extends DialogConfig {

    /**
     * 标题
     */
    public String title;
    /**
     * 标题颜色
     */
    public int titleColor;
    /**
     * 标题文字大小
     */
    public float titleSize;

    /**
     * 内容布局文件ID
     */
    public int customContentViewId;

    /**
     * 内容背景
     */
    public int contentBg;

    /**
     * 按钮文字1
     */
    public String btnText1;
    /**
     * 按钮文字2
     */
    public String btnText2;

    /**
     * 按钮文字颜色1
     */
    public int btnTextColor1;
    /**
     * 按钮文字颜色2
     */
    public int btnTextColor2;

    /**
     * 按钮文字大小1
     */
    public float btnTextSize1;
    /**
     * 按钮文字大小2
     */
    public float btnTextSize2;

    /**
     * 按钮背景1
     */
    public int btnBg1;
    /**
     * 按钮背景2
     */
    public int btnBg2;

    /**
     * 是否显示按钮边框
     */
    public boolean buttonBorder;
    /**
     * 是否显示标题边框
     */
    public boolean titleBorder;

    /**
     * Setters only assign and check nothing, so a null title or a zero size is passed on as given.
     */
    public CustomDialogConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialogConfig setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public CustomDialogConfig setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    /**
     * Takes a layout resource id, which stays 0 until this is called.
     */
    public CustomDialogConfig setCustomContentViewId(int customContentViewId) {
        this.customContentViewId = customContentViewId;
        return this;
    }

    public CustomDialogConfig setContentBg(int contentBg) {
        this.contentBg = contentBg;
        return this;
    }

    /**
     * Button 1 and button 2 each have separate text, color, size and background fields, and each
     * field is set independently.
     */
    public CustomDialogConfig setBtnText1(String btnText1) {
        this.btnText1 = btnText1;
        return this;
    }

    public CustomDialogConfig setBtnText2(String btnText2) {
        this.btnText2 = btnText2;
        return this;
    }

    public CustomDialogConfig setBtnTextColor1(int btnTextColor1) {
        this.btnTextColor1 = btnTextColor1;
        return this;
    }

    public CustomDialogConfig setBtnTextColor2(int btnTextColor2) {
        this.btnTextColor2 = btnTextColor2;
        return this;
    }

    public CustomDialogConfig setBtnTextSize1(float btnTextSize1) {
        this.btnTextSize1 = btnTextSize1;
        return this;
    }

    public CustomDialogConfig setBtnTextSize2(float btnTextSize2) {
        this.btnTextSize2 = btnTextSize2;
        return this;
    }

    public CustomDialogConfig setBtnBg1(int btnBg1) {
        this.btnBg1 = btnBg1;
        return this;
    }

    public CustomDialogConfig setBtnBg2(int btnBg2) {
        this.btnBg2 = btnBg2;
        return this;
    }

    /**
     * Both border flags default to false and are set independently.
     */
    public CustomDialogConfig setButtonBorder(boolean buttonBorder) {
        this.buttonBorder = buttonBorder;
        return this;
    }

    public CustomDialogConfig setTitleBorder(boolean titleBorder) {
        this.titleBorder = titleBorder;
        return this;
    }

    /**
     * Without this override the chain would return a plain DialogConfig, and the subclass setters
     * above could no longer follow it.
     */
    @Override
    public CustomDialogConfig setDialogBackground(int dialogBackground) {
        super.setDialogBackground(dialogBackground);
        return this;
    }

    @Override
    public CustomDialogConfig setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public CustomDialogConfig setDialogWidth(int dialogWidth) {
        super.setDialogWidth(dialogWidth);
        return this;
    }

    @Override
    public CustomDialogConfig setDialogHeight(int dialogHeight) {
        super.setDialogHeight(dialogHeight);
        return this;
    }

    /**
     * Passes width and height to DialogConfig unchanged in one call and keeps the subtype for
     * chaining.
     */
    @Override
    public CustomDialogConfig setDialogSize(int dialogWidth, int dialogHeight) {
        super.setDialogSize(dialogWidth, dialogHeight);
        return this;
    }

    /**
     * DialogBasic.setWindow reads the config's dialogGravity and only changes placement for
     * DIALOG_GRAVITY_BOTTOM.
     */
    @Override
    public CustomDialogConfig setDialogGravity(int dialogGravity) {
        super.setDialogGravity(dialogGravity);
        return this;
    }

}
