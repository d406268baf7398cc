/*
 * Order-list presenter that loads orders page by page, deletes one order, or deletes all of them
 * through DataManager. Results go to mView cast to OrderListActivity, so the attached view must be
 * that activity. Paging uses a RefreshObjectObserver given the caller's XRefreshView, and its
 * overrides call super before touching the view. Both delete paths treat error code 1107029 as
 * success and report failure to the view before logging out.
 */
package com.baidu.bcpoem.core.transaction.presenter.impl;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.RefreshObjectObserver;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.transaction.activity.OrderListActivity;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.core.transaction.bean.OrderBeanData;
import com.baidu.bcpoem.core.transaction.presenter.OrderListPresenter;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

public class OrderListPresenterImp extends OrderListPresenter {

  @Override
  public void getOrderList(XRefreshView refreshView, int pageNo) {
    // Page size is fixed at 15; pageNo is passed through unchanged, and each call fetches one
    // page.
    addSubscribe(DataManager.instance().getOrderList(pageNo, 15)
        .subscribeWith(new RefreshObjectObserver<OrderBeanData>("getOrderList", refreshView
            , OrderBeanData.class) {

          @Override
          public void onSuccess(OrderBeanData orderBeanData) {
            // The super call comes first so the base observer, which holds refreshView, sees the
            // result before the view does.
            super.onSuccess(orderBeanData);
            if (mView != null) {
              ((OrderListActivity) mView).getOrderListSuccess(orderBeanData.getPageData());
            }
          }

          @Override
          public void onErrorCode(String message) {
            // As on success, the base observer handles the error before the view is told.
            super.onErrorCode(message);
            if (mView != null) {
              ((OrderListActivity) mView).getOrderListErrorCode(message);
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
            // The toast is shown even with no view attached, and also on the 1107029 path, since
            // that path calls onSuccess.
            ToastHelper.show("删除成功");
            if (mView != null) {
              ((OrderListActivity) mView).delOrderSuccess(orderBean);
            }
          }

          @Override
          public void onErrorCode(int code, String message) {
            // For example, code 1107029 leads to delOrderSuccess(orderBean) and a toast, while
            // code 500 leads to delOrderFail(message).
            if(code == 1107029){
              onSuccess(null);
            }else{
              onErrorCode(message);
            }
          }

          @Override
          public void onErrorCode(String message) {
            if (mView != null) {
              ((OrderListActivity) mView).delOrderFail(message);
            }
          }

          @Override
          public void onLoginOut(String message) {
            if (mView != null) {
              ((OrderListActivity) mView).delOrderFail(message);
            }
            GlobalJumpUtil.loginOut(mContext);
          }
        }));
  }

  @Override
  public void delAllOrders() {
    addSubscribe(
        DataManager.instance().delOrders("",1).subscribeWith(new ObjectObserver<Object>("delOrders") {
          @Override
          public void onSuccess(Object o) {
            if (mView != null) {
              ((OrderListActivity) mView).delAllOrderSuccess();
            }
          }

          @Override
          public void onErrorCode(int code, String message) {
            // The same 1107029 mapping applies: it is reported as delAllOrderSuccess, and other
            // codes as delAllOrderFail.
            if(code == 1107029){
              onSuccess(null);
            }else{
              onErrorCode(message);
            }
          }

          @Override
          public void onErrorCode(String message) {
            if (mView != null) {
              ((OrderListActivity) mView).delAllOrderFail(message);
            }
          }

          @Override
          public void onLoginOut(String message) {
            // The view gets a delete-all failure before GlobalJumpUtil logs out.
            if (mView != null) {
              ((OrderListActivity) mView).delAllOrderFail(message);
            }
            GlobalJumpUtil.loginOut(mContext);
          }
        }));
  }
}
