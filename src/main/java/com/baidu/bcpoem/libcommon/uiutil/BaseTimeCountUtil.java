package com.baidu.bcpoem.libcommon.uiutil;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * A countdown shown in a label each second: SECOND shows the seconds left before the text ("59秒后可
 * 重新获取"), PROBABLY the text before them ("跳过 3"), any other kind the seconds alone ("59s").
 * While it runs the other view, if any, is disabled; afFinish says what happens at the end.
 */
public abstract class BaseTimeCountUtil extends CountDownTimer {
    public static final String SECOND = "second";
    public static final String PROBABLY = "probably";

    public final String kind;
    public final String text;
    public final TextView otherView;
    public final TextView timeView;

    public BaseTimeCountUtil(String kind, String text, TextView otherView, TextView timeView, long millisInFuture,
                             long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.kind = kind;
        this.text = text;
        this.otherView = otherView;
        this.timeView = timeView;
    }

    public abstract void afFinish();

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = (millisUntilFinished + 999) / 1000;
        if (otherView != null) {
            otherView.setEnabled(false);
        }
        if (timeView == null) {
            return;
        }
        if (SECOND.equals(kind)) {
            timeView.setText(seconds + text);
        } else if (PROBABLY.equals(kind)) {
            timeView.setText(text + " " + seconds);
        } else {
            timeView.setText(seconds + "s");
        }
    }

    @Override
    public void onFinish() {
        afFinish();
    }
}
