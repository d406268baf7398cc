package com.baidu.bcpoem.core.transaction.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.core.transaction.view.AddAuthorizationPadView;

/**
 * The presenter of the grant-code screen (AddAuthorizationPadView); no screen asks it for anything
 * yet.
 */
public abstract class AddAuthorizationPadPresenter extends AbsPresenter<AddAuthorizationPadView> {
}
