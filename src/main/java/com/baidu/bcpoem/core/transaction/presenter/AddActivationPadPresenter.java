/*
 * Abstract MVP presenter contract for AddActivationPadView, declaring three requests: load the
 * device list, activate new pads with an activation code, and renew existing pads with an
 * activation code.
 */
package com.baidu.bcpoem.core.transaction.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.core.transaction.view.AddActivationPadView;

public abstract class AddActivationPadPresenter extends AbsPresenter<AddActivationPadView> {
  public abstract void getDeviceList();

  public abstract void checkActivationCodeGetPad(String activationCode,
      String validCode, String remark, String windowsUrl, String androidUrl, int number);

  public abstract void checkActivationCodeContinuePad(String activationCode, String androidUrl,
      String windowsUrl);
}
