/*
 * Ends an XRefreshView pull-to-refresh only after two things have happened: the request has
 * finished, and a minimum display time has passed. Constructing with a non-null view starts a
 * pooled task that sleeps minLoadTime and then sets mSleepOver. success() or fail() set mLoadOver.
 * Whichever side finishes second stops the refresh. The callbacks call stopRefresh directly if the
 * sleep is already over. Otherwise the sleeping task posts LOAD_OVER to the handler, which stops
 * the refresh using the stored mLoadSuccess flag.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

/**
 * 1.用于列表界面第一页刷新失败的ui处理
 * 2.可保证回调失败的最小显示时长（为了保证XRefreshView刷新视觉效果的从容)
 **/

public abstract class RefreshObjectObserver<T> extends ObjectObserver<T> {

  /**
   * Minimum refresh display time in milliseconds. It is static, so it is shared by every instance,
   * and a change affects observers constructed afterwards.
   */
  public static long minLoadTime = 1000;

  public XRefreshView mXRefreshView;
  public int LOAD_OVER = 1;
  /**
   * These flags are written on the pool thread and on the callback thread. Each side sets its own
   * flag and then checks the other's.
   */
  public volatile boolean mLoadOver = false;
  public volatile boolean mSleepOver = false;
  public boolean mLoadSuccess = false;

  /**
   * Created in the field initializer without a Looper argument, so it binds to the Looper of the
   * thread that constructs the observer, and LOAD_OVER is handled there.
   */
  public Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == LOAD_OVER) {
        // success() and fail() set mLoadSuccess before the sleeping task can see mLoadOver, so
        // this branch follows the request outcome.
        if (mLoadSuccess) {
          mXRefreshView.stopRefresh();
        } else {
          mXRefreshView.stopRefresh(false);
        }
      }
    }
  };

  public RefreshObjectObserver(String beanName, XRefreshView xRefreshView) {
    super(beanName);
    init(xRefreshView);
  }

  public RefreshObjectObserver(String beanName, XRefreshView xRefreshView, Class<T> tClass) {
    super(beanName, tClass);
    init(xRefreshView);
  }

  private void init(XRefreshView xRefreshView) {
    if (xRefreshView != null) {
      mXRefreshView = xRefreshView;
      // 最短刷新时长结束后，若请求已完成则通知停止刷新
      RFThreadPool.runInPool(new Runnable() {
        @Override
        public void run() {
          // With minLoadTime 1000, a request that ends at 300 ms leaves the stop to this task at
          // about 1000 ms. A request that ends at 1500 ms is stopped directly by success() or
          // fail().
          SystemClock.sleep(minLoadTime);
          mSleepOver = true;
          if (mLoadOver) {
            if (handler != null) {
              Message msg = handler.obtainMessage();
              msg.what = LOAD_OVER;
              handler.sendEmptyMessage(msg.what);
            }
          }
        }
      });
    }
  }


  public void success() {
    mLoadOver = true;
    if (mXRefreshView != null) {
      mLoadSuccess = true;
      // Success keeps the header pinned for 100, a much shorter time than the 700 that fail()
      // uses.
      mXRefreshView.setPinnedTime(100);
      if (mSleepOver) {
        Rlog.d("RefreshObserver", "RefreshObjectObserver stopRefresh true");
        mXRefreshView.stopRefresh();
      }
    }
  }

  public void fail() {

    mLoadOver = true;
    mLoadSuccess = false;
    if(mXRefreshView!=null) {
      mXRefreshView.setPinnedTime(700);
      if (mSleepOver) {
        Rlog.d("RefreshObserver", "RefreshObjectObserver stopRefresh false");
        mXRefreshView.stopRefresh(false);
      }
    }
  }

  @Override
  public void onErrorCode(String errorCode) {
    Rlog.d("RefreshObserver", "RefreshObjectObserver onErrorCode");
    fail();
  }

  @Override
  public void onSuccess(T bean) {
    Rlog.d("RefreshObserver", "RefreshObjectObserver onSuccess");
    success();
  }
}
