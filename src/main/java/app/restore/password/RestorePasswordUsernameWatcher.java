/*
 * Watches the username field of RestorePasswordActivity and, after each edit, sets the Next
 * button's enabled state and background and the delete icon's visibility from the text length. The
 * other two TextWatcher callbacks do nothing.
 */
package app.restore.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.client.activity.RestorePasswordActivity;
import com.yishun.ysj.R;

public class RestorePasswordUsernameWatcher implements TextWatcher {
    public final RestorePasswordActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public RestorePasswordUsernameWatcher(RestorePasswordActivity restorePasswordActivity) {
        this.activity = restorePasswordActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Exactly 11 characters enables Next. Lengths from 1 to 10, or 12 and more, show the
        // delete icon but keep Next disabled. Empty text also hides the delete icon. The length
        // comes from mUsernameText, not from editable.
        if (this.activity.mUsernameText.getText().toString().length() == 11) {
            // Only this branch uses the red-side background, and the other two branches share the
            // brown disabled look.
            this.activity.mNxtButton.setEnabled(true);
            this.activity.mNxtButton.setBackgroundResource(R.drawable.user_bg_fillet_red_side_white);
            this.activity.mDeleteName.setVisibility(View.VISIBLE);
        } else if (this.activity.mUsernameText.getText().toString().length() > 0) {
            // Example: "1380013" has 7 characters, so the icon shows and Next stays disabled.
            this.activity.mDeleteName.setVisibility(View.VISIBLE);
            this.activity.mNxtButton.setEnabled(false);
            this.activity.mNxtButton.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
        } else {
            // GONE frees the icon's layout space, so neighbouring views can shift when the field
            // empties.
            this.activity.mDeleteName.setVisibility(View.GONE);
            this.activity.mNxtButton.setEnabled(false);
            this.activity.mNxtButton.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
        }
    }
}
