package com.baidu.bcpoem.core.device.biz.play.funcdialogs;

/**
 * What the play screen's floating menu dialogs ask of the play screen.
 */
public interface FuncDialogOnClickListener {
    void showClipboard();

    void showQuality();

    void jumpToCustomService();

    void doExit();

    void doCallKeyboard();

    void doHome();

    void doBack();

    void doTask();

    void doMore();

    void doScreenShare();

    void clickScreenShare();

    void toUpload();

    void reBoot();

    void onChangeToProfessionalMode();

    void onClickShowSwitchPadList();

    void onClickShowPadLine();

    void root();

    void onDismiss();

    float[] getFloatViewPosition();
}
