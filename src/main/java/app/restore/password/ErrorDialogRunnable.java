/*
 * When run, builds and shows an alert that reports a callback's numeric code and error message.
 * Both buttons share one click listener supplied by the caller.
 */
package app.restore.password;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.baidu.client.activity.VideoPlayActivity;

public class ErrorDialogRunnable implements Runnable {
    public final Context context;
    public final int code;
    public final String message;
    public final DialogInterface.OnClickListener onClickListener;

    public ErrorDialogRunnable(VideoPlayActivity videoPlayActivity, Context context, int code, String message, DialogInterface.OnClickListener listener) {
        this.context = context;
        this.code = code;
        this.message = message;
        this.onClickListener = listener;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle("返回错误提示");
        // For code 3 and message "x" the text reads "CallBack返回了3 ; errMsg : x", and a null
        // message prints as "null".
        builder.setMessage("CallBack返回了" + this.code + " ; errMsg : " + this.message);
        // One listener serves both buttons, so it must tell them apart by the which argument,
        // BUTTON_NEGATIVE or BUTTON_POSITIVE.
        builder.setNegativeButton("确定", this.onClickListener);
        builder.setPositiveButton("取消", this.onClickListener);
        AlertDialog dialog = builder.create();
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
