package app.restore.password;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.client.activity.RestorePasswordActivity;

public class RestorePasswordPasswordWatcher implements TextWatcher {
    public final RestorePasswordActivity activity;

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public RestorePasswordPasswordWatcher(RestorePasswordActivity restorePasswordActivity) {
        this.activity = restorePasswordActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any non-empty text shows mDeletePsd and mPasswordVisible. Empty text sets both to 4
        // (View.INVISIBLE), which keeps their layout space, unlike GONE.
        if (this.activity.mPasswordText.getText().toString().length() > 0) {
            this.activity.mDeletePsd.setVisibility(0);
            this.activity.mPasswordVisible.setVisibility(0);
            return;
        }
        this.activity.mDeletePsd.setVisibility(4);
        this.activity.mPasswordVisible.setVisibility(4);
    }
}
