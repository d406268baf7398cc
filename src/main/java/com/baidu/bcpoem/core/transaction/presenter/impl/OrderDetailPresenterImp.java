/*
 * Order-detail presenter that queries one order's status and deletes one order through
 * DataManager. It reports to mView cast to OrderDetailsActivity, so the attached view must be that
 * activity or each callback throws ClassCastException. Logout callbacks call
 * GlobalJumpUtil.loginOut.
 */
package com.baidu.bcpoem.core.transaction.presenter.impl;

import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.transaction.activity.OrderDetailsActivity;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.core.transaction.presenter.OrderDetailPresenter;

public class OrderDetailPresenterImp extends OrderDetailPresenter {
  @Override
  public void getOrderQuery(String orderId) {
    addSubscribe(
        DataManager.instance().findOrderStatus(orderId).subscribeWith(new ObjectObserver<OrderConfirm>("orderQuery", OrderConfirm.class) {
          @Override
          public void onSuccess(OrderConfirm confirm) {
            // Stamps the queried id onto the response before it reaches the view, so the view gets
            // the same id it asked about.
            confirm.setOrderId(orderId);
            if (mView != null) {
              ((OrderDetailsActivity) mView).getOrderQuerySuccess(confirm);
            }
          }

          @Override
          public void onErrorCode(String message) {
            if (mView != null) {
              ((OrderDetailsActivity) mView).getOrderQueryFail(message);
            }
          }

          @Override
          public void onLoginOut(String message) {
            GlobalJumpUtil.loginOut(mContext);
          }
        }));
  }

  @Override
  public void delOrder(OrderBean orderBean) {
    addSubscribe(
        DataManager.instance().delOrders(orderBean.getOrderId(),0).subscribeWith(new ObjectObserver<Object>("delOrders") {
          @Override
          public void onSuccess(Object o) {
            if (mView != null) {
              ((OrderDetailsActivity) mView).delOrderSuccess(orderBean);
            }
          }

          @Override
          public void onErrorCode(int code, String message) {
            // Error code 1107029 counts as a successful delete: onSuccess(null) runs and the view
            // gets delOrderSuccess with the original bean. Any other code goes to
            // onErrorCode(String).
            if(code == 1107029){
              onSuccess(null);
            }else{
              onErrorCode(message);
            }
          }

          @Override
          public void onErrorCode(String message) {
            if (mView != null) {
              ((OrderDetailsActivity) mView).delOrderFail(message);
            }
          }

          @Override
          public void onLoginOut(String message) {
            // The view is told the delete failed before logout, so any pending delete state can be
            // cleared.
            if (mView != null) {
              ((OrderDetailsActivity) mView).delOrderFail(message);
            }
            GlobalJumpUtil.loginOut(mContext);
          }
        }));
  }
}
