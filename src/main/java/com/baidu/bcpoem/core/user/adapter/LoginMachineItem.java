/*
 * Binds one row of a login-device list, showing the device name, the login date and the login
 * method. The row whose device id equals HttpConfig.cuid gets a coloured "（本机）" suffix, no arrow
 * and no tap handling. Other rows show an arrow and pass taps, minus fast double taps, to the
 * OnItemClickListener given to the constructor. View fields are filled by
 * LoginMachineItem_ViewBinding, while initItemViews only stores the row's root view.
 */
package com.baidu.bcpoem.core.user.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.basic.bean.LoginMachineBean;
import com.baidu.bcpoem.basic.global.HttpConfig;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoginMachineItem implements AdapterItem<LoginMachineBean> {

    @BindView(R.id.tv_machine_name)
    public TextView tvMachineName;
    @BindView(R.id.tv_login_time)
    public TextView tvLoginTime;
    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;

    public View itemView;

    public OnItemClickListener onItemClickListener;

    public LoginMachineItem(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.user_item_login_machine;
    }

    @Override
    public void initItemViews(View itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onUpdateViews(LoginMachineBean model, int position) {
        if (HttpConfig.cuid.equals(model.getDeviceIdentification())) {
            String deviceName = String.format("%s%s", model.getDeviceName(), "（本机）");
            SpannableStringBuilder value = new SpannableStringBuilder(deviceName);
            // The span covers the last four characters, exactly the suffix: for a device named
            // "Pad" the text is "Pad（本机）", length 7, so characters 3 to 7 get the colour.
            value.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(R.color.basic_text_content)), value.length() - 4, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvMachineName.setText(value);
            ivArrow.setVisibility(View.GONE);
            // Setting null drops any handler attached when this item last showed a different
            // device.
            itemView.setOnClickListener(null);
        } else {
            tvMachineName.setText(model.getDeviceName());
            ivArrow.setVisibility(View.VISIBLE);
            // position and model are captured at bind time, so the callback reports the values
            // from this update.
            itemView.setOnClickListener(v -> {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, model);
                }
            });
        }
        String loginMathod = model.getLoginMethod();
        String methodName = "";
        // An unknown method leaves methodName empty, so the row then shows only the date followed
        // by two spaces.
        switch (loginMathod) {
            case "code":
                methodName = "第三方授权码登录";
                break;
            case "passwd":
                methodName = "密码登录";
                break;
            case "sms":
                methodName = "短信验证码登录";
                break;
            default:
                break;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Login time is read as epoch milliseconds and formatted in the device's default time
            // zone; a value that fails to parse ends in the catch, which shows only the method
            // name.
            String date = sdf.format(new Date(Long.parseLong(model.getLoginTime())));
            tvLoginTime.setText(String.format("%s  %s", date, methodName));
        } catch (Exception e) {
            tvLoginTime.setText(methodName);
        }
    }

    @Override
    public void onSetViews() {

    }

    public interface OnItemClickListener {
        /**
         * 点击
         *
         * @param position
         */
        void onItemClick(int position, LoginMachineBean model);
    }
}
