/*
 * Login screen host: it uses a custom layout, sets a toolbar titled for login, turns the toolbar's
 * function text into a register button, and fills the content area with a LoginNewUserFragment
 * that does the actual work. getStartIntent stores a boolean under GO_MAIN_TAG for code that reads
 * it later.
 */
package com.baidu.bcpoem.core.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.user.view.impl.LoginNewUserFragment;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;

/**
 * 登录页面
 */
public class LoginNewUserActivity extends BaseLayoutActivity {
    /**
     * Intent extra key for the boolean passed to getStartIntent.
     */
    public static final String GO_MAIN_TAG = "go_main";

    public static final int REQUEST_CODE_REGISTER = 0x1;

    public static final int REQUEST_CODE_RESTORE_PASSWORD = 0x2;

    public LoginNewUserFragment mLoginNewFragment;

    public static Intent getStartIntent(Context context, Boolean param) {
        Intent intent = new Intent(context, LoginNewUserActivity.class);
        intent.putExtra(GO_MAIN_TAG, param);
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
    public void onBackPressed() {
        // The soft keyboard is hidden before the default back handling, so it does not stay open
        // over the previous screen.
        InputMethodUtil.hideActivitySoftInput(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpToolBar(R.id.title, "登录");

        TextView mRegisterView = (TextView) findViewById(R.id.tv_function);
        LinearLayout mContent = (LinearLayout) findViewById(R.id.ll_content);

        mRegisterView.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));
        mRegisterView.setText("注册");
        mRegisterView.setVisibility(View.VISIBLE);
        mRegisterView.setOnClickListener(v -> {
            // Rapid repeated taps are dropped. Register is sent to the fragment only once the
            // fragment exists.
            if (ClickUtil.isFastDoubleClick())
                return;
            if (mLoginNewFragment != null)
                mLoginNewFragment.register();
        });

        // The fragment is created and attached after the toolbar is set up, and kept in a field so
        // the register button can reach it.
        mLoginNewFragment = new LoginNewUserFragment();
        setUpFragment(mLoginNewFragment);
    }
}
