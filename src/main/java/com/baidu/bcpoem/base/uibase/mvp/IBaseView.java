package com.baidu.bcpoem.base.uibase.mvp;

/**
 * A view of the MVP screens: it owns its presenter and shows loading.
 */
public interface IBaseView<P> {
    void setPresenter(P presenter);

    void startLoad();

    void endLoad();
}
