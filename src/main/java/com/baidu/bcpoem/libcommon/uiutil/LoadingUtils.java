package com.baidu.bcpoem.libcommon.uiutil;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;

/**
 * Switches a screen between its loading layout (indicator and hint text) and its content; on a
 * failure it shows the message and, when there is one, the refresh button.
 */
public abstract class LoadingUtils {
    public View loadLayout;
    public View contentView;
    public TextView hintText;
    public AVLoadingIndicatorView loadingView;
    public View refreshButton;
    public String loadingText;

    public LoadingUtils(View loadLayout, View contentView, TextView hintText, AVLoadingIndicatorView loadingView,
                        String loadingText) {
        this(loadLayout, contentView, hintText, loadingView, null, loadingText);
    }

    public LoadingUtils(View loadLayout, View contentView, TextView hintText, AVLoadingIndicatorView loadingView,
                        View refreshButton, String loadingText) {
        this.loadLayout = loadLayout;
        this.contentView = contentView;
        this.hintText = hintText;
        this.loadingView = loadingView;
        this.refreshButton = refreshButton;
        this.loadingText = loadingText;
    }

    /** Runs when loading has succeeded and the content shows. */
    public abstract void onSuccess();

    public void starLoad() {
        starLoad(loadingText);
    }

    public void starLoad(String text) {
        setVisible(loadLayout, true);
        setVisible(contentView, false);
        setVisible(refreshButton, false);
        setVisible(loadingView, true);
        if (hintText != null) {
            hintText.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    public void successLoad() {
        stopLoad();
        setVisible(contentView, true);
        onSuccess();
    }

    public void failureLoad(String message) {
        setVisible(loadLayout, true);
        setVisible(contentView, false);
        setVisible(loadingView, false);
        setVisible(refreshButton, true);
        if (hintText != null) {
            hintText.setText(message);
        }
    }

    public void stopLoad() {
        setVisible(loadingView, false);
        setVisible(loadLayout, false);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
