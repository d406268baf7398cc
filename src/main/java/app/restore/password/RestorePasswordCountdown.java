/*
 * Countdown for the resend label on the password restore screen. BaseTimeCountUtil runs the count
 * with the passed duration and interval, and this subclass only handles its afFinish hook by
 * restoring mAdTime.
 */
package app.restore.password;

import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.libcommon.uiutil.BaseTimeCountUtil;
import com.baidu.client.activity.RestorePasswordActivity;
import com.yishun.ysj.R;

public class RestorePasswordCountdown extends BaseTimeCountUtil {
    public final RestorePasswordActivity activity;

    public RestorePasswordCountdown(RestorePasswordActivity restorePasswordActivity, String kind, String text, TextView otherView, TextView timeView, long millisInFuture, long countDownInterval) {
        super(kind, text, otherView, timeView, millisInFuture, countDownInterval);
        this.activity = restorePasswordActivity;
    }

    @Override
    public void afFinish() {
        // When mAdTime is null, a finishing countdown does nothing.
        if (this.activity.mAdTime != null) {
            this.activity.mAdTime.setTextColor(this.activity.getResources().getColor(R.color.basic_color_f96d6f));
            this.activity.mAdTime.setVisibility(View.VISIBLE);
            this.activity.mAdTime.setEnabled(true);
            // Color, visibility, enabled state and text are all restored together so the label is
            // usable again.
            this.activity.mAdTime.setText("重新发送");
        }
    }
}
