/*
 * Watches the password field of RestorePasswordActivity and, after each edit, shows or hides its
 * delete and show-password controls depending on whether the field holds any text. Only
 * afterTextChanged acts, and the other two TextWatcher callbacks are empty.
 */
package app.restore.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.client.activity.RestorePasswordActivity;

public class RestorePasswordPasswordWatcher implements TextWatcher {
    public final RestorePasswordActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public RestorePasswordPasswordWatcher(RestorePasswordActivity restorePasswordActivity) {
        this.activity = restorePasswordActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any non-empty text shows mDeletePsd and mPasswordVisible. Empty text makes both
        // INVISIBLE, which keeps their layout space, unlike GONE.
        if (this.activity.mPasswordText.getText().toString().length() > 0) {
            // The text is read from mPasswordText, not from editable, so both agree only while
            // this watcher is attached to that field.
            this.activity.mDeletePsd.setVisibility(View.VISIBLE);
            this.activity.mPasswordVisible.setVisibility(View.VISIBLE);
            // The early return limits the hiding steps below to empty text.
            return;
        }
        this.activity.mDeletePsd.setVisibility(View.INVISIBLE);
        this.activity.mPasswordVisible.setVisibility(View.INVISIBLE);
    }
}
