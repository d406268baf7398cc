/*
 * Implements the activation-pad presenter by sending requests through the DataManager singleton,
 * registering each subscription with addSubscribe and turning observer callbacks into calls on the
 * AddActivationPadView held in mView. Activation (addPhone) and renewal (renew) map errors the
 * same way: code -1 goes to checkActivationCodeFail and any other code to
 * checkActivationCodeErrorCode. Loading devices fetches the pad list first and, for a union login,
 * chains into find39AllSimplePadList. That method appends a second list, with each entry tagged
 * union type 1, before one result reaches the view. getDeviceList and the two activation methods
 * return early when mContext is null.
 */
package com.baidu.bcpoem.core.transaction.presenter.impl;

import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.transaction.presenter.AddActivationPadPresenter;
import com.baidu.bcpoem.core.transaction.view.AddActivationPadView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class AddActivationPadPresenterImp extends AddActivationPadPresenter {
  @Override
  public void checkActivationCodeGetPad(String code, String validCode,
                                        String androidUrl, String androidLibId, String windowsLibId, int windowsLibCount) {
    // With no context, no request is sent and the view gets no callback at all.
    if (mContext == null) {
      return;
    }
    // validCode is captured by the observer and handed back to the view with each error result.
    addSubscribe(DataManager.instance().addPhone(code).subscribeWith(
        new ObjectObserver<JSONObject>("activatePad", JSONObject.class) {
          @Override
          public void onSuccess(JSONObject statParams) {
            if (mView != null) {
              // a non-empty failList means the activation failed; show the first entry's message
              if (statParams != null && statParams.containsKey("failList")) {
                JSONArray jsonArray = statParams.getJSONArray("failList");
                // For example, failList [{"msg":"X"}] sends "X" and validCode to the error
                // callback and stops; an empty failList falls through to the success call.
                if (jsonArray != null && jsonArray.size() > 0) {
                  JSONObject jsonObject = jsonArray.getJSONObject(0);
                  // A fixed fallback message is used when the first entry has no "msg" key.
                  String msg = jsonObject.containsKey("msg") ? jsonObject.getString("msg") : "激活失败";
                  mView.checkActivationCodeErrorCode(msg, validCode);
                  return;
                }
              }
              // Reached when statParams is null, has no failList, or has an empty one, so the view
              // may receive null.
              mView.checkActivationCodeSuccess(statParams);
            }
          }

          @Override
          public void onErrorCode(String message) {

          }

          @Override
          public void onErrorCode(int code, String message) {
            if (mView == null) {
              return;
            }
            // For example, code -1 with "timeout" calls checkActivationCodeFail("timeout"); code
            // 500 calls checkActivationCodeErrorCode with validCode.
            if (code == -1) {
              mView.checkActivationCodeFail(message);
            } else {
              mView.checkActivationCodeErrorCode(message, validCode);
            }
          }

          @Override
          public void onLoginOut(String message) {
            if (mView != null) {
              mView.loginOut(message);
            }
          }
        }));
  }

  @Override
  public void checkActivationCodeContinuePad(String activationCode, String androidUrl,
                                             String windowsUrl) {
    if (mContext == null) {
      return;
    }
    // Unlike activation, all three arguments are sent, and the response is not checked for a
    // failList.
    addSubscribe(DataManager.instance().renew(activationCode, androidUrl, windowsUrl).subscribeWith(
        new ObjectObserver<JSONObject>("activatePad", JSONObject.class) {
          @Override
          public void onSuccess(JSONObject statParams) {
            if (mView != null) {
              mView.checkActivationCodeSuccess(statParams);
            }
          }

          @Override
          public void onErrorCode(String message) {

          }

          @Override
          public void onErrorCode(int code, String message) {
            if (mView == null) {
              return;
            }
            if (code == -1) {
              mView.checkActivationCodeFail(message);
            } else {
              // An empty string takes validCode's place in the error callback.
              mView.checkActivationCodeErrorCode(message, "");
            }
          }

          @Override
          public void onLoginOut(String message) {
            if (mView != null) {
              mView.loginOut(message);
            }
          }
        }));
  }

  @Override
  public void getDeviceList() {
    if (mContext == null) {
      return;
    }
    addSubscribe(
        DataManager.instance().getPadListByGroup(-1L, null, null, null)
            .subscribeWith(new ListObserver<PadBean>("findSimplePadList", PadBean.class) {
              @Override
              public void onSuccess(List<PadBean> groupBeans) {
                if (mView != null) {
                  DeviceBean deviceBean = new DeviceBean();
                  deviceBean.setPadList(groupBeans);
                  // For a union login the view is not told yet; the second request adds its pads
                  // and then reports.
                  if (DataManager.instance().isUnionLogin()) {
                    find39AllSimplePadList(deviceBean);
                  } else {
                    mView.getDeviceListSuccess(deviceBean);
                  }
                }
              }

              @Override
              public void onErrorCode(String message) {
                if (mView != null) {
                  // Even when the first request fails, a union login still tries the second list,
                  // passing null so that call knows there is no local result.
                  if (DataManager.instance().isUnionLogin()) {
                    find39AllSimplePadList(null);
                  } else {
                    mView.getDeviceListFail(message);
                  }
                }
              }

              @Override
              public void onLoginOut(String message) {
                if (mView != null) {
                  if (DataManager.instance().isUnionLogin()) {
                    find39AllSimplePadList(null);
                  } else {
                    mView.getDeviceListFail("");
                  }
                }
                // Logout runs whether or not a view is attached, after the view has been told.
                GlobalJumpUtil.loginOut(mContext);
              }
            }));
  }

  /**
   * Merges union pads into localDeviceBean, which may be null when the first request failed or hit
   * logout.
   */
  public void find39AllSimplePadList(DeviceBean localDeviceBean) {
    addSubscribe(DataManager.instance().find39AllSimplePadList("ANDROID", "", "true", "true")
        .subscribeWith(new ListObserver<PadBean>("findSimplePadList", PadBean.class) {
          @Override
          public void onSuccess(List<PadBean> o) {
            if (mView != null) {
              if (o != null && o.size() > 0) {
                // The loop variable's type is GroupPadDetailBean, which works because each PadBean
                // is one; every entry gets union type 1.
                for (GroupPadDetailBean groupPadDetailBean : o) {
                  groupPadDetailBean.setUnionType(1);
                }
              }
              // For example, 3 local pads plus 2 union pads give one DeviceBean with 5 pads, the
              // last 2 tagged union type 1.
              DeviceBean deviceBean = localDeviceBean != null ? localDeviceBean : new DeviceBean();
              if (o != null) {
                deviceBean.getPadList().addAll(o);
              }
              mView.getDeviceListSuccess(deviceBean);
            }
          }

          @Override
          public void onErrorCode(String message) {
            if (mView != null) {
              // A failed union fetch still reports the local list as success; the view sees a
              // failure only when both requests failed.
              if (localDeviceBean != null) {
                mView.getDeviceListSuccess(localDeviceBean);
              } else {
                mView.getDeviceListFail(message);
              }
            }
          }
        }));
  }

}
