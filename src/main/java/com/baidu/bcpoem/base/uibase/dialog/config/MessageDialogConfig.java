/*
 * Holds the settings for a standard message dialog: a title, a text body with its own color, size,
 * background, line spacing and alignment, and up to two buttons, on top of the options in
 * DialogConfig. Each setter assigns one field and returns this for chaining. The overrides of
 * DialogConfig's setters narrow the return type so the chain stays a MessageDialogConfig.
 * DialogHelper passes the object to the dialog through putSerializable in a Bundle, and all of its
 * own fields are strings or primitives.
 */
package com.baidu.bcpoem.base.uibase.dialog.config;

/**
 * 标准消息 弹窗参数
 */
public class MessageDialogConfig  extends  DialogConfig{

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
     * 内容
     */
    public String content;
    /**
     * 内容颜色
     */
    public int contentColor;
    /**
     * 内容文字大小
     */
    public float contentSize;
    /**
     * 内容背景
     */
    public int contentBg;

    /**
     * 内容文字行间距
     * <p>
     * 默认：0
     */
    public float contentLineSpacingAdd = 0f;
    /**
     * 内容文字行高倍数
     * <p>
     * 默认：1
     */
    public float contentLineSpacingMul = 1f;
    /**
     * 内容对齐方式
     */
    public int contentGravity;

    /**
     * 是否显示标题边框
     */
    public boolean titleBorder;
    /**
     * 是否显示按钮边框
     */
    public boolean buttonBorder;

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
     * Setters store values without checks, so a null title or a zero size goes through as given.
     */
    public MessageDialogConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialogConfig setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public MessageDialogConfig setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    /**
     * Like the title, the content may be left null; nothing here checks it.
     */
    public MessageDialogConfig setContent(String content) {
        this.content = content;
        return this;
    }

    public MessageDialogConfig setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public MessageDialogConfig setContentSize(float contentSize) {
        this.contentSize = contentSize;
        return this;
    }

    public MessageDialogConfig setContentBg(int contentBg) {
        this.contentBg = contentBg;
        return this;
    }

    /**
     * Extra space added between lines. The field starts at 0, so if this is never called no
     * spacing is added.
     */
    public MessageDialogConfig setContentLineSpacingAdd(float contentLineSpacingAdd) {
        this.contentLineSpacingAdd = contentLineSpacingAdd;
        return this;
    }

    /**
     * Multiplier on line height. Unlike the other numeric fields, this one starts at 1 rather than
     * 0, so leaving it unset keeps normal height.
     */
    public MessageDialogConfig setContentLineSpacingMul(float contentLineSpacingMul) {
        this.contentLineSpacingMul = contentLineSpacingMul;
        return this;
    }

    /**
     * Stores an alignment as a plain int with no range check; it stays 0 until set.
     */
    public MessageDialogConfig setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    /**
     * The title and button border flags are independent and both default to false.
     */
    public MessageDialogConfig setTitleBorder(boolean titleBorder) {
        this.titleBorder = titleBorder;
        return this;
    }

    public MessageDialogConfig setButtonBorder(boolean buttonBorder) {
        this.buttonBorder = buttonBorder;
        return this;
    }

    /**
     * Button fields pair by their suffix: text, color, size and background for button 1 and button
     * 2 are each set separately.
     */
    public MessageDialogConfig setBtnText1(String btnText1) {
        this.btnText1 = btnText1;
        return this;
    }

    public MessageDialogConfig setBtnText2(String btnText2) {
        this.btnText2 = btnText2;
        return this;
    }

    public MessageDialogConfig setBtnTextColor1(int btnTextColor1) {
        this.btnTextColor1 = btnTextColor1;
        return this;
    }

    public MessageDialogConfig setBtnTextColor2(int btnTextColor2) {
        this.btnTextColor2 = btnTextColor2;
        return this;
    }

    public MessageDialogConfig setBtnTextSize1(float btnTextSize1) {
        this.btnTextSize1 = btnTextSize1;
        return this;
    }

    public MessageDialogConfig setBtnTextSize2(float btnTextSize2) {
        this.btnTextSize2 = btnTextSize2;
        return this;
    }

    public MessageDialogConfig setBtnBg1(int btnBg1) {
        this.btnBg1 = btnBg1;
        return this;
    }

    public MessageDialogConfig setBtnBg2(int btnBg2) {
        this.btnBg2 = btnBg2;
        return this;
    }


    /**
     * Only narrows the return type; the value goes to DialogConfig unchanged.
     */
    @Override
    public MessageDialogConfig setDialogBackground(int dialogBackground) {
        super.setDialogBackground(dialogBackground);
        return this;
    }

    @Override
    public MessageDialogConfig setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public MessageDialogConfig setDialogWidth(int dialogWidth) {
        super.setDialogWidth(dialogWidth);
        return this;
    }

    @Override
    public MessageDialogConfig setDialogHeight(int dialogHeight) {
        super.setDialogHeight(dialogHeight);
        return this;
    }

    /**
     * Sends both dimensions to DialogConfig in one call and keeps the chain typed as
     * MessageDialogConfig.
     */
    @Override
    public MessageDialogConfig setDialogSize(int dialogWidth, int dialogHeight) {
        super.setDialogSize(dialogWidth, dialogHeight);
        return this;
    }

    /**
     * DialogBasic.setWindow moves the window only when the config's dialogGravity is
     * DIALOG_GRAVITY_BOTTOM.
     */
    @Override
    public MessageDialogConfig setDialogGravity(int dialogGravity) {
        super.setDialogGravity(dialogGravity);
        return this;
    }

}
