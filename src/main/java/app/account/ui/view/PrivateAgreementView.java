package app.account.ui.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.BcpOemSdk;
import com.baidu.client.activity.SplashActivity;
import com.baidu.client.dialog.PrivateAgreementDialog;
import com.yishun.ysj.R;

/**
 * First-start privacy page shown in the splash container. Its button asks for consent through
 * the agreement dialog; once consent is stored, it closes the page and lets the splash go on.
 */
public class PrivateAgreementView {

    public interface PrivateAgreementListener {
    }

    public final SplashActivity activity;
    public final ViewGroup container;
    public final View contentView;
    public PrivateAgreementListener listener;
    public boolean shown;

    public PrivateAgreementView(SplashActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        Button enter = new Button(activity);
        enter.setText(R.string.app_private_agreement_enter);
        enter.setOnClickListener(v -> onEnterClicked());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        enter.setLayoutParams(params);
        this.contentView = enter;
    }

    public void onEnterClicked() {
        if (!(Boolean) CCSPUtil.get(activity, "agree_private_agreement", false)) {
            PrivateAgreementDialog dialog = new PrivateAgreementDialog();
            dialog.okClickListener = () -> {
                CCSPUtil.put(activity, "agree_private_agreement", true);
                BcpOemSdk.getInstance().agreePrivacy(true);
                onEnterClicked();
            };
            activity.openDialog(dialog, new android.os.Bundle());
            return;
        }
        CCSPUtil.put(activity, "has_show_private_agreement", "1");
        container.removeView(contentView);
        container.setVisibility(View.GONE);
        activity.initLogic(true);
        if ("".equals((String) CCSPUtil.get(activity, "versionName", ""))) {
            activity.onSplashToWelcome();
        }
    }
}
