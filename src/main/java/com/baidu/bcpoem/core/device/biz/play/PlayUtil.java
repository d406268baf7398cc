/*
 * Stateless helpers for the play screen. They choose hardware or software decoding, report play
 * failures to statistics, build the SDK log directory and handle the exit confirmation. Failure
 * reporting splits error codes into two statistics channels: postPlayNum attaches device metrics
 * and SIM operator, and the others are reported as network errors.
 */
package com.baidu.bcpoem.core.device.biz.play;

import android.app.Activity;
import android.content.Context;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.device.dialog.EnterDialog;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.HardDecoderHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;

import com.alibaba.fastjson.JSONObject;

import java.io.File;

/**
 * 类描述：播放
 */

public class PlayUtil {

    /**
     * Hardware decoding is chosen only when all checks pass in order: SDK version, an AVC
     * MediaCodec hardware decoder, device support and, on Android N or later, not being in
     * multi-window mode. Any failing check returns false at once.
     */
    public static boolean isUseHard(Activity activity) {
        Rlog.d("toast", "isPhoneSdkVersionSupportHardDecoder：" + HardDecoderHelper.isPhoneSdkVersionSupportHardDecoder());
        Rlog.d("toast", "isSupportMobileHardDecoder：" + HardDecoderHelper.isSupportMobileHardDecoder());
        if (!HardDecoderHelper.isPhoneSdkVersionSupportHardDecoder()) {
            return false;
        }
        if (!HardDecoderHelper.isSupportMediaCodecHardDecoder(MediaFormat.MIMETYPE_VIDEO_AVC)) {
            Rlog.d("toast", "isSupportMediaCodecHardDecoder：" + HardDecoderHelper.isSupportMediaCodecHardDecoder(MediaFormat.MIMETYPE_VIDEO_AVC));
            return false;
        }
        if (!HardDecoderHelper.isSupportMobileHardDecoder()) {
            return false;
        }
        // isInMultiWindowMode exists only from API 24, hence the version guard; older devices skip
        // this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (activity.isInMultiWindowMode()) {
                //云手机播放启动软解码，应用双开，保证稳定性
                Rlog.d("toast", "this.isInMultiWindowMode()");
                StatisticsHelper.statisticsStatInfo("spiltScreenPlay", null);
                return false;
            }
        }
        Rlog.d("toast", "DEVICE：" + Build.DEVICE);
        Rlog.d("toast", "useHard：" + "true");
        return true;
    }

    /**
     * 上报统计平台一些参数
     */
    public static void postPlayNum(Activity activity, String padCode, String type, String padGrade, String code, String msg) {
        String metrics = PhoneMessageUtil.getMetrics(activity);
        String simOperatorInfo = PhoneMessageUtil.getPhoneSimOperator(activity);
        JSONObject params = new JSONObject();
        params.put("metrics", metrics);
        params.put("simOperatorInfo", simOperatorInfo);
        params.put("padCode", padCode);
        params.put("padGrade", padGrade);
        params.put("errorCode", code);
        params.put("errorInfo", msg);
        params.put("playType", type);
        StatisticsHelper.statisticsStatInfo("padPlay", params);
    }

    public static void gatherControlFail(Activity activity, String padCode, String type, String padGrade, int errorCode, String errorMsg) {
        Rlog.d("PlayerCallbackHandler", "PLAY_FAILED：" + errorCode);
        // Only the error codes listed below go to postPlayNum with the play type and message.
        // Every other code goes to statisticsCTLNetworkError, which receives the code and pad code
        // but not errorMsg.
        switch (errorCode) {
            // 以下错误码上报播放失败参数，其余上报网络错误
            case 196613:
            case 196616:
            case 196618:
            case 196619:
            case 196621:
            case 196622:
            case 196623:
            case 196626:
            case 196653:
            case 196614:
                postPlayNum(activity, padCode, type, padGrade, String.valueOf(errorCode), errorMsg);
                break;
            default:
                StatisticsHelper.statisticsCTLNetworkError(String.valueOf(errorCode), "", padCode);
                break;
        }
    }

    /**
     * 拼接 SDK 日志路径
     */
    public static String getSDKLogFilePath() {
        // Both checks must pass to use external storage: the storage state must be MEDIA_MOUNTED
        // and the root directory must exist. Otherwise the path falls back to the app's internal
        // files directory with the same rootPath + "sdk/" suffix.
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());   //判断sd卡是否存在
        boolean isHasSdcard = Environment.getExternalStorageDirectory().exists();
        String path;
        if (sdCardExist && isHasSdcard) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + SDCardUtil.rootPath + "sdk/";
        } else {
            path = SingletonHolder.application.getFilesDir().getAbsolutePath() + SDCardUtil.rootPath + "sdk/";
        }
        File file = new File(path);
        // The directory is created on each call if it is absent, so callers can write into the
        // returned path directly.
        if (!file.exists()) {    // 创建文件夹
            file.mkdirs();
        }
        return path;
    }

    public static void exitControl(SwPlayFragment fragment, Context context, String padCode) {
        if (fragment == null) {
            return;
        }
        // While the switch-line confirmation is open, a back or exit request does nothing, so the
        // two dialogs do not stack.
        if (fragment.isSwitchLineDialogShowing()) {
            // 新线路二次确定中
            return;
        }
        // Whether the exit confirmation appears depends on the stored "dialogplay_exit" flag,
        // which defaults to false. When the flag is false, the dialog is shown and its OK button
        // finishes the fragment. When it is true, the fragment finishes immediately.
        boolean isShow = (boolean) CCSPUtil.get(context, "dialogplay_exit", false);
        if (!isShow) {
            EnterDialog enterDialog = new EnterDialog();
            enterDialog.setOkClickeListener(fragment::finish);
            Bundle args = enterDialog.getArgumentsBundle("返回云手机列表", "返回云手机列表，云手机会不锁屏持续运行", "确定", "play_exit");
            fragment.openDialog(fragment, enterDialog, args);
        } else {
            fragment.finish();
        }
    }
}
