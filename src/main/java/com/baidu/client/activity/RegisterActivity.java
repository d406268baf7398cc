package com.baidu.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.client.fragment.RegisterFragment;
import com.yishun.ysj.R;

/**
 * Register screen: hosts RegisterFragment, which draws its own title and close button.
 */
public class RegisterActivity extends BaseLayoutActivity {
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_SOURCE = "source";

    public RegisterFragment mRegisterFragment;

    public static Intent getStartIntent(Context context, String source) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        return intent;
    }

    public static Intent getStartIntent(Context context, String phone, String source) {
        return getStartIntent(context, source).putExtra(EXTRA_PHONE, phone);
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
        mRegisterFragment = new RegisterFragment();
        setUpFragment(mRegisterFragment);
    }

    /**
     * Going on to log in from the register screen returns to the screen that opened it.
     */
    public void backRegister() {
        InputMethodUtil.hideActivitySoftInput(this);
        finish();
    }
}
