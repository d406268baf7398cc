package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.core.device.view.PlayView;

/**
 * The play screen's own presenter. The screen's work is done by its part presenters (player,
 * line, quality, float menu ...), so it makes no requests of its own.
 */
public abstract class PlayPresenter extends AbsPresenter<PlayView> {
}
