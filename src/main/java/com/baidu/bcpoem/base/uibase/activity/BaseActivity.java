package com.baidu.bcpoem.base.uibase.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen that is only its own layout (no toolbar or frame): the layout is set and its views
 * bound before the subclass's onCreate goes on.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    public Unbinder mUnbinder;

    public abstract int getContentLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getContentLayoutId());
        mUnbinder = ButterKnife.bind(this);
    }

    public void openDialog(BaseDialog dialog, Bundle options) {
        FragmentUtil.openDialog(this, dialog, options);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
