/*
 * Stacks two full-size, centered render views in one frame: a TCP-stream view that is visible from
 * the start and a WebRTC renderer that starts hidden. setWebRtcViewVisible switches between them,
 * and getView hands out either one according to a flag.
 */
package com.baidu.armvm.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.armvm.webrtcsdk.widget.WebRtcViewRender;
import com.nortetec.play.MCISdkView;

public class SdkView extends FrameLayout {
  public View tcpView;
  public View webRtcView;

  public SdkView(Context context) {
    super(context);
    initViews(context);
  }

  public SdkView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public SdkView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  public SdkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initViews(context);
  }

  /**
   * All four constructors end here. Both children share one LayoutParams instance, and the TCP
   * view is added first so that the WebRTC view is drawn above it.
   */
  public final void initViews(Context context) {
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    layoutParams.gravity = Gravity.CENTER;
    tcpView = new MCISdkView(context);
    tcpView.setLayoutParams(layoutParams);
    tcpView.setVisibility(VISIBLE);
    addView(tcpView);

    webRtcView = new WebRtcViewRender(context);
    webRtcView.setLayoutParams(layoutParams);
    webRtcView.setVisibility(View.GONE);
    addView(webRtcView);
  }

  public View getView(boolean isWebRtc) {
    if (isWebRtc) {
      return webRtcView;
    } else {
      return tcpView;
    }
  }

  public void setWebRtcViewVisible(boolean isVisible) {
    if (isVisible) {
      if (webRtcView != null) {
        webRtcView.setVisibility(View.VISIBLE);
      }
      if (tcpView != null) {
        // The TCP view is removed from the hierarchy rather than only hidden; the other branch
        // adds it back.
        removeView(tcpView);
      }
    } else {
      if (webRtcView != null) {
        webRtcView.setVisibility(View.GONE);
      }
      if (tcpView != null) {
        // The parent check stops the view from being added twice, since adding a child that
        // already has a parent throws IllegalStateException. Index 0 puts it back beneath the
        // WebRTC view.
        if (tcpView.getParent() == null) {
          addView(tcpView, 0);
        }
        tcpView.setVisibility(View.VISIBLE);
      }
    }
  }
}
