package com.baidu.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.client.fragment.LoginFragment;
import com.yishun.ysj.R;

/**
 * Log-in screen: hosts LoginFragment, which draws its own title and close button.
 */
public class LoginActivity extends BaseLayoutActivity {
    public static final String EXTRA_FROM_LOGIN_OUT = "from_login_out";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_SOURCE = "source";

    public LoginFragment mLoginFragment;

    public static Intent getStartIntent(Context context, boolean fromLoginOut, String userId, String source) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_FROM_LOGIN_OUT, fromLoginOut);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_SOURCE, source);
        return intent;
    }

    @Override
    public boolean useCustomLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.toolbar).setVisibility(View.GONE);
        mLoginFragment = new LoginFragment();
        setUpFragment(mLoginFragment);
    }

    /**
     * The fragment's close button leaves the screen.
     */
    public void backLogin() {
        InputMethodUtil.hideActivitySoftInput(this);
        finish();
    }
}
