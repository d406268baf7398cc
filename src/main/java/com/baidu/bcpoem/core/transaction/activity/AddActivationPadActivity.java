/*
 * Hosts one of three fragments in a shared layout: the activation-code guide, the add-pad form or
 * the renew form, chosen by the jump index in the start intent. The guide fragment is given
 * mPadHandler. Messages delivered to that handler with what 256 or 512 swap in the add or renew
 * form and set isBackPressed to false. The flag decides what both the toolbar back button and the
 * back key do: when true they leave the screen, when false they rebuild the guide. Pending handler
 * messages are cleared on destroy.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.transaction.fragment.ActivationPadContinueFragment;
import com.baidu.bcpoem.core.transaction.fragment.AddActivationPadFragment;
import com.baidu.bcpoem.core.transaction.fragment.GuideActivationCodeFragment;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;

/**
 * 设备激活界面、激活码云手机添加界面和续费界面的复用
 */
public class AddActivationPadActivity extends BaseLayoutActivity implements BaseOuterHandler.IMsgCallback {

    @BindView(R.id.title)
    public TextView mTitleView;
    /**
     * Jump index values read in onCreate. Any value other than ADD_PAD or RENEW_PAD, including the
     * GUIDE default used when the extra is missing, shows the guide.
     */
    public static final int JUMP_ACTIVATION_GUIDE = -1;
    public static final int JUMP_ACTIVATION_ADD_PAD = 1;
    public static final int JUMP_ACTIVATION_RENEW_PAD = 2;
    public static final String KEY_JUMP_INDEX = "key_jump_index";
    public static final String KEY_RENEW_PAD = "renewPadCode";
    //是否可返回
    public boolean isBackPressed = true;
    /**
     * Kept across calls, so createFragment reuses one guide fragment each time the screen returns
     * to it.
     */
    public GuideActivationCodeFragment mGuideActivationCodeFragment;
    /**
     * Wraps this activity as its message callback, so messages sent to it end in handleMessage. It
     * is set to null in onDestroy.
     */
    public BaseOuterHandler<AddActivationPadActivity> mPadHandler = new BaseOuterHandler<>(this);

    /**
     * renewPadCode may be null and is read only when jumpIndex is JUMP_ACTIVATION_RENEW_PAD. For
     * example, getStartIntent(ctx, 2, code) opens the renew form preselected with code.
     */
    public static Intent getStartIntent(Context context, int jumpIndex, String renewPadCode) {
        Intent intent = new Intent(context, AddActivationPadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_JUMP_INDEX, jumpIndex);
        bundle.putString(KEY_RENEW_PAD, renewPadCode);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    /**
     * Also resets the title and sets the back flag to true, and reattaches the handler on each
     * call, so every return to the guide restores leave-on-back.
     */
    public BaseFragment createFragment() {
        mTitleView.setText(getResources().getString(R.string.transaction_device_active));
        if (mGuideActivationCodeFragment == null) {
            mGuideActivationCodeFragment = new GuideActivationCodeFragment();
        }
        mGuideActivationCodeFragment.setMessageHandler(mPadHandler);
        isBackPressed = true;
        return mGuideActivationCodeFragment;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar back arrow mirrors onKeyDown: it leaves when isBackPressed is true and
        // otherwise rebuilds the guide. The soft keyboard is hidden in both cases.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBackPressed) {
                    onBackPressed();
                } else {
                    updateFragment(createFragment());
                }
                InputMethodUtil.hideActivitySoftInput(AddActivationPadActivity.this);
            }
        });
        // When the extra is missing this falls back to JUMP_ACTIVATION_GUIDE, so an intent built
        // without getStartIntent shows the guide.
        int pageIndex = getIntent().getIntExtra(KEY_JUMP_INDEX, JUMP_ACTIVATION_GUIDE);
        String selectRenewPadCode = getIntent().getStringExtra(KEY_RENEW_PAD);
        if (JUMP_ACTIVATION_ADD_PAD == pageIndex) {
            getTitleView().setText(getResources().getString(R.string.transaction_activation_code_pad_add));
            updateFragment(new AddActivationPadFragment());
            // When the form is opened from the intent, back leaves the screen. This differs from
            // the handler path, where back returns to the guide.
            setBackPressed(true);
        } else if (JUMP_ACTIVATION_RENEW_PAD == pageIndex) {
            getTitleView().setText(getResources().getString(R.string.transaction_activation_code_pad_continue));
            ActivationPadContinueFragment f = new ActivationPadContinueFragment();
            f.setSelectRenewPadCode(selectRenewPadCode);
            updateFragment(f);
            setBackPressed(true);
        } else {
            // The guide is installed with setUpFragment here, while the other branches and later
            // swaps use updateFragment.
            setUpFragment(createFragment());
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // With what 256 the add form is shown, and with 512 the renew form. Both set the back flag
        // to false. Any other what value is ignored.
        switch (msg.what) {
            case 256:
                getTitleView().setText(getResources().getString(R.string.transaction_activation_code_pad_add));
                updateFragment(new AddActivationPadFragment());
                setBackPressed(false);
                break;
            case 512:
                getTitleView().setText(getResources().getString(R.string.transaction_activation_code_pad_continue));
                // Unlike the intent path, no preselected renew pad code is passed to this
                // fragment.
                updateFragment(new ActivationPadContinueFragment());
                setBackPressed(false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending callback and message (a null token matches all) so none reach
        // handleMessage after destroy, then drops the reference.
        Handler handler = mPadHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            mPadHandler = null;
        }
    }

    @Override
    public void onBackPressed() {
        InputMethodUtil.hideActivitySoftInput(this);
        // Skips the default handling once the activity is already finishing, so repeated presses
        // do not act again.
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first event of a held back key acts, so auto-repeat does not trigger
                // leaving or rebuilding more than once.
                if (event.getRepeatCount() == 0) {
                    if (isBackPressed) {
                        onBackPressed();
                    } else {
                        updateFragment(createFragment());
                    }
                }
                return false;
        }
        return false;
    }

    /**
     * Writes the flag that both the toolbar back arrow and onKeyDown read.
     */
    public void setBackPressed(boolean backPressed) {
        isBackPressed = backPressed;
    }


}
