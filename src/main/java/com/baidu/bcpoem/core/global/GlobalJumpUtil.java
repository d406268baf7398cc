/*
 * Static navigation helpers, each of which builds an Intent for one screen and starts it from the
 * caller's Context. Most delegate to the target activity's own start-intent factory, some passing
 * an int code that picks a mode. The helpers share no state with each other. The one hand-off
 * outside an Intent is the pad list that openDevSelectListDialog stores in DeviceGlobalDataHolder
 * for the dialog it shows. loginOut differs from the rest: it sends a broadcast instead of opening
 * a screen.
 */
package com.baidu.bcpoem.core.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.baidu.bcpoem.base.uibase.BaseDialogFragment;
import com.baidu.bcpoem.basic.BundleBuilder;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.common.activity.AboutUsActivity;
import com.baidu.bcpoem.core.common.activity.SettingsActivity;
import com.baidu.bcpoem.core.device.activity.BatchOpSelectPadsActivity;
import com.baidu.bcpoem.core.device.activity.GroupManageActivity;
import com.baidu.bcpoem.core.device.dialog.DeviceListDialog;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.transaction.activity.ActiveLogListActivity;
import com.baidu.bcpoem.core.transaction.activity.AddActivationPadActivity;
import com.baidu.bcpoem.core.transaction.activity.DevRenewActivity;
import com.baidu.bcpoem.core.transaction.activity.OrderListActivity;
import com.baidu.bcpoem.core.transaction.activity.PayResultActivity;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.core.user.activity.LoginDeviceManagerActivity;
import com.baidu.bcpoem.core.user.activity.ModifyActivity;
import com.baidu.bcpoem.core.user.activity.PersonalInfoActivity;
import com.baidu.bcpoem.core.web.activity.WebActivity;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class GlobalJumpUtil {

    /**
     * No helper adds FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from
     * a non-Activity Context, so the context passed in should be an Activity.
     */
    public static void launchAuthorizationLogActivity(Context context) {
        Intent intent = new Intent(context, ActiveLogListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The three authorization launchers open the same screen and differ only in the int (-1, 1 or
     * 2) passed to getStartIntent. Only the renew variant passes a real pad code; the other two
     * pass an empty string.
     */
    public static void launchAuthorizationPad(Context context) {
        Intent intent = AddActivationPadActivity.getStartIntent(context, -1, "");
        context.startActivity(intent);
    }

    public static void launchAuthorizationAddPad(Context context) {
        Intent intent = AddActivationPadActivity.getStartIntent(context, 1, "");
        context.startActivity(intent);
    }

    public static void launchAuthorizationRenewPad(Context context, String padCode) {
        Intent intent = AddActivationPadActivity.getStartIntent(context, 2, padCode);
        context.startActivity(intent);
    }

    public static void launchLoginMachine(Context context) {
        Intent intent = new Intent(context, LoginDeviceManagerActivity.class);
        context.startActivity(intent);
    }

    public static void launchPersonalInfo(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    public static void launchDeviceGroupManageActivity(Context context) {
        Intent intent = new Intent(context, GroupManageActivity.class);
        context.startActivity(intent);
    }

    public static void launchWeb(Context context, String url, String title) {
        // A null or empty url shows the no_protocol toast and opens nothing.
        if (TextUtils.isEmpty(url)) {
            ToastHelper.show(context.getString(R.string.no_protocol));
            return;
        }
        Intent intent = WebActivity.getStartIntent(context, url, title);
        context.startActivity(intent);
    }

    public static void launchOrderList(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    public static void launchMain(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    public static void launcherAboutUs(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    public static void launchSettings(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * The other overload with this name builds a renewal intent from six values; this one passes
     * only the pad code.
     */
    public static void launchPurchase(Context context, String padCode) {
        Intent intent = PurchaseActivity.getStartIntent(context, padCode);
        context.startActivity(intent);
    }

    public static void launchDevRenew(Context context, String padCode) {
        Intent intent = DevRenewActivity.getStartIntent(context, padCode);
        context.startActivity(intent);
    }

    public static void launchPurchase(Context context, String orderType, String padCode, String num, String renewCode, String renewName) {
        // The argument order differs from this method's parameters: getRenewStartIntent receives
        // padCode, num, a fixed 1, renewName, orderType, then renewCode.
        context.startActivity(PurchaseActivity.getRenewStartIntent(context, padCode, num, 1, renewName, orderType, renewCode));
    }

    /**
     * The four batch launchers open the same pad-selection screen and differ only in the code
     * passed to getStartIntent: 1 reboot, 2 upload file, 3 new machine and 4 factory reset,
     * matching the method names.
     */
    public static void launchBatchRebootActivity(Context context) {
        Intent intent = BatchOpSelectPadsActivity.getStartIntent(context, 1);
        context.startActivity(intent);
    }

    public static void launchBatchUploadFileActivity(Context context) {
        Intent intent = BatchOpSelectPadsActivity.getStartIntent(context, 2);
        context.startActivity(intent);
    }

    public static void launchBatchNewMachineActivity(Context context) {
        Intent intent = BatchOpSelectPadsActivity.getStartIntent(context, 3);
        context.startActivity(intent);
    }

    public static void launchBatchResumeFactoryActivity(Context context) {
        Intent intent = BatchOpSelectPadsActivity.getStartIntent(context, 4);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity rather than a Context because the result is delivered to that activity's
     * onActivityResult under requestCode.
     */
    public static void launchModifyForResult(Activity activity, String value, String editViewTip, String titTip, int requestCode) {
        activity.startActivityForResult(ModifyActivity.getStartIntent(activity, value, editViewTip, titTip), requestCode);
    }

    public static void launchPayResultActivity(Context context, String renewCode, String orderType, int payResult, String payMoney, OrderConfirm orderDetail) {
        // The extras are keyed by string literals, so the receiving screen must use the same
        // spellings; note that renewCode travels under padCode and orderType under pay_mode_code.
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("padCode", renewCode);
        intent.putExtra("pay_mode_code", orderType);
        intent.putExtra("pay_status", payResult);
        intent.putExtra("order_price", payMoney);
        Bundle bundle = new Bundle();
        // OrderConfirm is added as a Serializable through a separate Bundle, which is merged into
        // the intent's extras.
        bundle.putSerializable("order_detail", orderDetail);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void loginOut(Context context) {
        // The broadcast names no target component, so any receiver registered for this action gets
        // LOGIN_OUT in the result extra.
        Intent intent = new Intent();
        intent.setAction("com.baidu.bcpoem.ACTION_LOGIN_RESULT");
        intent.putExtra("com.baidu.bcpoem.DATA_LOGIN_RESULT", "LOGIN_OUT");
        context.sendBroadcast(intent);
    }

    /**
     * 打开云手机选择列表dialog
     */
    public static void openDevSelectListDialog(Context context, FragmentManager fm, List<GroupPadDetailBean> padBeans) {
        BundleBuilder builder = new BundleBuilder();
        Bundle bundle = builder.build();
        // The title is fixed in code rather than read from string resources.
        bundle.putString("title", "已选云手机");
        List<GroupPadDetailBean> temp = new ArrayList<>();
        if (padBeans != null) {
            temp.addAll(padBeans);
        }
        // The pad list reaches the dialog through DeviceGlobalDataHolder instead of the bundle;
        // the caller's list itself is stored, so a null list is stored as null.
        DeviceGlobalDataHolder.instance().setDialogPadBeanList(padBeans);
        // Shown at the bottom of the screen, full width and wrapping its content, cancellable,
        // under the fragment tag DeviceListDialog.
        new BaseDialogFragment.Builder().with(DeviceListDialog.class)
                .layoutId(R.layout.device_dialog_layout_dev_list).gravity(Gravity.BOTTOM).width(ViewGroup.LayoutParams.MATCH_PARENT).height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .bundle(bundle)
                .cancellable(true).build()
                .show(fm, "DeviceListDialog");
    }
}
