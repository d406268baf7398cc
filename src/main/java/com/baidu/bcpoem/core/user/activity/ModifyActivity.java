/*
 * Edits either the nickname or the account, chosen by the type extra, and puts the matching
 * fragment into a shared layout. For a nickname, the toolbar's save button trims the entry,
 * rejects it if empty or unchanged, starts the fragment's spinner and asks the presenter to
 * update. The presenter answers through updateNickSuccess, updateNickFail or updateNickErrorCode,
 * and each of these stops the spinner via loadingUtils. That field is taken from the fragment at
 * click time, so it is set before any update callback can run. Success flags personal info for
 * refresh, sets a result code and closes the screen.
 */
package com.baidu.bcpoem.core.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.user.presenter.ModifyPresenter;
import com.baidu.bcpoem.core.user.presenter.impl.ModifyPresenterImp;
import com.baidu.bcpoem.core.user.view.ModifyView;
import com.baidu.bcpoem.core.user.view.impl.ModifyNickNameFragment;
import com.baidu.bcpoem.core.user.view.impl.ModifyUserFragment;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.uiutil.LoadingUtils;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import com.alibaba.fastjson.JSONObject;

public class ModifyActivity extends BaseMvpActivity<ModifyPresenter> implements ModifyView {

    /**
     * Intent extra keys written by getStartIntent and read back in onCreate.
     */
    public static final String MODIFY_TYPE = "type";
    public static final String NICK_NAME = "nick";
    public static final String PAD_CODE = "pad_code";

    @BindView(R.id.tv_function)
    public TextView mSaveView;

    public ModifyNickNameFragment mNickFragment;

    public String mOriginalNickname;
    public String mPadCode;
    public LoadingUtils loadingUtils;
    public String nickname;
    public String padName;
    public String type;

    public static Intent getStartIntent(Context context, String type, String nick, String padcode) {
        Intent intent = new Intent(context, ModifyActivity.class);
        intent.putExtras(new Bundle());
        intent.putExtra(MODIFY_TYPE, type);
        intent.putExtra(NICK_NAME, nick);
        intent.putExtra(PAD_CODE, padcode);
        return intent;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra(MODIFY_TYPE);
        mPadCode = getIntent().getStringExtra(PAD_CODE);
        // Only "nickName" and "userName" are handled; any other value attaches no fragment.
        switch (type) {
            case "nickName":
                mSaveView.setText("完成");
                mSaveView.setVisibility(View.VISIBLE);
                mOriginalNickname = getIntent().getStringExtra(NICK_NAME);
                mNickFragment = new ModifyNickNameFragment();
                // With no nickname extra, the nickname fragment is still attached, but the save
                // button gets no listener and no title or prefill is set.
                if (mOriginalNickname != null) {
                    mSaveView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ClickUtil.isFastDoubleClick())
                                return;
                            // Trimming means an all-space entry counts as empty, and " bob "
                            // counts as unchanged when the original is "bob".
                            nickname = mNickFragment.getNickName().trim();
                            loadingUtils = mNickFragment.getLoadingUtils();
                            if ("".equals(nickname)) {
                                ToastHelper.show("修改昵称数据不能为空!");
                            } else if (mOriginalNickname.equals(nickname)) {
                                ToastHelper.show("未修改昵称");
                            } else {
                                //修改昵称
                                upNickData(nickname);
                            }
                        }
                    });
                    // An empty original nickname means one is being set for the first time, which
                    // changes the title and the fragment's prompt mode.
                    if ("".equals(mOriginalNickname)) {
                        setUpToolBar(R.id.title, "设置昵称");
                        mNickFragment.showPrompt(true, type);
                    } else {
                        setUpToolBar(R.id.title, "修改昵称");
                        mNickFragment.showPrompt(false, type);
                    }
                    mNickFragment.setNickName(mOriginalNickname);
                }
                setUpFragment(mNickFragment);
                break;
            case "userName":
                setUpToolBar(R.id.title, "账号管理");
                ModifyUserFragment mUserFragment = new ModifyUserFragment();
                setUpFragment(mUserFragment);
                break;

        }
    }
    /**
     * The spinner starts before the request; every presenter callback stops it.
     */
    private void upNickData(String nickname1) {
        loadingUtils.starLoad("正在修改");
        mPresenter.updateNickName(nickname1);
    }
    /**
     * Loading state for this screen goes through loadingUtils, so the view's startLoad and endLoad
     * hooks do nothing.
     */
    @Override
    public void startLoad() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mSaveView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground.
        InputMethodUtil.hideActivitySoftInput(this);
    }

    @Override
    public void endLoad() {
    }

    @Override
    public void updateNickErrorCode(JSONObject bodyBean) {
        //改昵称
        ToastHelper.show(bodyBean.getString("msg"));
        // successLoad only ends the spinner here; the message from the response body is what the
        // user sees.
        loadingUtils.successLoad();
    }
    @Override
    public void updateNickFail(String msg) {
        loadingUtils.successLoad();
        ToastHelper.show(msg);
    }
    @Override
    public ModifyPresenter initPresenter() {
        return new ModifyPresenterImp();
    }
    @Override
    public void updateNickSuccess(String msg) {
        ToastHelper.show(msg);
        loadingUtils.successLoad();
        // The global flag tells other screens to reload personal info. The result code tells the
        // caller the nickname changed before this screen finishes.
        GlobalUtil.needRefreshPersonalInfo = true;
        InputMethodUtil.hideActivitySoftInput(this);
        setResult(PersonalInfoActivity.RESULT_CODE_MODIFY_NICKNAME);
        finish();
    }

}
