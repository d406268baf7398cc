package com.baidu.bcpoem.basic.listener;

/**
 * What the cloud phone list pages ask of the home screen.
 */
public interface MainUpdateBtnInfoCallback {
    void getFestivalIconInfo();

    void checkAndSetPadGridRow(int pageIndex);

    void showOrHidePadFiller(boolean appMarketValue);

    void padListRefresh();
}
