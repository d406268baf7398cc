package com.baidu.bcpoem.core.common.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.helper.ApkUtils;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.common.presenter.AboutUsPresenter;
import com.baidu.bcpoem.core.common.presenter.impl.AboutUsPresenterImp;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

/**
 * About screen: shows the app's name and version and checks for a newer client.
 */
public class AboutUsActivity extends BaseMvpActivity<AboutUsPresenter> {

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.common_activity_about_us;
    }

    @Override
    public AboutUsPresenter initPresenter() {
        return new AboutUsPresenterImp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText(AppBuildConfig.appName + " " + AppBuildConfig.versionName);
        findViewById(R.id.btn_check_update).setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            mPresenter.checkVersion(this, ApkUtils.checkApkType(this));
        });
    }
}
