/*
 * Decides at splash creation between the privacy agreement flow and a normal start. When the
 * has_show_private_agreement preference is "2", which is also its default, it attaches the
 * agreement view to the host's container once. If agree_private_agreement is false, it also opens
 * the agreement dialog, whose OK action saves the agreement and informs the SDK. Otherwise it
 * tells the SDK privacy is agreed, runs the host's init logic, and moves to the welcome screen
 * when no versionName is saved.
 */
package app.account.presenter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.BcpOemSdk;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.client.activity.SplashActivity;
import com.baidu.client.dialog.PrivateAgreementDialog;

import app.account.ui.view.PrivateAgreementView;

public class SplashPresenter2 extends BaseActBizPresenter<SplashActivity, BaseActBizModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing can be shown or initialised without a host activity.
        if (mHostActivity == null) {
            return;
        }
        // A missing preference reads as "2", so a first launch takes the agreement branch.
        if ("2".equals((String) CCSPUtil.get(mHostActivity, "has_show_private_agreement", "2"))) {
            PrivateAgreementView privateAgreementView = new PrivateAgreementView(mHostActivity, mHostActivity.flPrivateAgreement);
            privateAgreementView.listener = new PrivateAgreementCallback(this);
            StatisticsHelper.statisticsStatInfo("PrivateAgreementDialog", null);
            // 仅在容器存在且尚未展示时添加隐私协议视图
            ViewGroup container = privateAgreementView.container;
            if (container != null && !privateAgreementView.shown) {
                // The flag is set before the view is added, so the same instance never adds its
                // content twice.
                privateAgreementView.shown = true;
                container.setVisibility(View.VISIBLE);
                privateAgreementView.container.addView(privateAgreementView.contentView);
            }
            Rlog.d("SplashActivityLog", "check-open-dialog");
            // The dialog opens only while the user has not agreed; an unset value reads as false.
            boolean agreePrivacy = (Boolean) CCSPUtil.get(mHostActivity, "agree_private_agreement", false);
            if (!agreePrivacy) {
                showPrivacyDialog();
            }
        } else {
            Rlog.d("SplashActivityLog", "check-init-before");
            BcpOemSdk.getInstance().agreePrivacy(true);
            mHostActivity.initLogic(true);
            // An empty saved versionName, including one never set, sends the host to the welcome
            // screen.
            if ("".equals((String) CCSPUtil.get(mHostActivity, "versionName", ""))) {
                mHostActivity.onSplashToWelcome();
            }
            Rlog.d("SplashActivityLog", "check-init-after");
        }
    }

    public final void showPrivacyDialog() {
        PrivateAgreementDialog privateAgreementDialog = new PrivateAgreementDialog();
        // Only the OK action is wired. Saving true here means that on later launches the check
        // above skips the dialog.
        privateAgreementDialog.okClickListener = () -> {
            //同意隐私协议
            CCSPUtil.put(mHostActivity, "agree_private_agreement", true);
            BcpOemSdk.getInstance().agreePrivacy(true);
        };
        mHostActivity.openDialog(privateAgreementDialog, new Bundle());
    }
}
