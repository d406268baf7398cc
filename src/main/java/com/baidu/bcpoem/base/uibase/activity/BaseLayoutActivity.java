package com.baidu.bcpoem.base.uibase.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.baidu.bcpoem.base.R;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's activities: the layout of getContentLayoutId, into whose content area
 * (R.id.layout_content) the main view of getMainViewLayoutId or a fragment goes, with a title bar
 * (R.id.title, R.id.back, R.id.tv_function) and a loading layout (R.id.load_layout). An activity
 * that uses its own layout whole returns true from useCustomLayout.
 */
public abstract class BaseLayoutActivity extends AppCompatActivity {
    public Context mContext;
    public Unbinder mUnbinder;

    /** The frame: title bar, content area and loading layout. */
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    /** The main view put into the content area; 0 for none. */
    public int getMainViewLayoutId() {
        return 0;
    }

    public boolean useCustomLayout() {
        return false;
    }

    /** Whether the screen asks for the newer title bar; the frame here has a single style. */
    public boolean useNewStyleToolbar() {
        return false;
    }

    public boolean isNeedLoadingLayout() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getContentLayoutId());
        if (!useCustomLayout()) {
            ViewGroup content = findViewById(R.id.layout_content);
            if (content != null && getMainViewLayoutId() != 0) {
                LayoutInflater.from(this).inflate(getMainViewLayoutId(), content, true);
            }
            View back = findViewById(R.id.back);
            if (back != null) {
                back.setOnClickListener(v -> onBackPressed());
            }
        }
        mUnbinder = ButterKnife.bind(this);
        setLoadingVisible(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void setUpToolBar(int titleId, String title) {
        TextView titleView = findViewById(titleId);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setUpToolBarRightText(int textId, String text) {
        TextView textView = findViewById(textId);
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the fragment in the content area. */
    public void setUpFragment(Fragment fragment) {
        FragmentUtil.setupActivityFragment(this, R.id.layout_content, fragment);
    }

    public void updateFragment(Fragment fragment) {
        FragmentUtil.setupActivityFragment(this, R.id.layout_content, fragment);
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public void openDialog(BaseDialog dialog, Bundle options) {
        FragmentUtil.openDialog(this, dialog, options);
    }

    public void showLoading() {
        setLoadingVisible(true);
    }

    public void showLoading(String msg) {
        setLoadingVisible(true);
    }

    public void stopLoading() {
        setLoadingVisible(false);
    }

    private void setLoadingVisible(boolean visible) {
        View loading = findViewById(R.id.load_layout);
        if (loading != null && isNeedLoadingLayout()) {
            loading.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
