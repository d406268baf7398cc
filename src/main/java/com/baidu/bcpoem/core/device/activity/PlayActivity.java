/*
 * Runs the full-screen cloud-phone play page for one pad. getStartIntent packs the pad, its
 * groups, control codes, mount time and quality into the extras. onCreate preloads the play SDK,
 * reads the stored quality and calls play(), which checks the pad against the global device data
 * and passes its values through goDecoder into a SwPlayFragment. That fragment reports startup
 * through OnPadStartupListener, which drives the splash. onResume and onPause start and stop an
 * accelerometer callback that keeps mDirection current for toasts and popups, and the back key
 * needs two presses to leave.
 */
package com.baidu.bcpoem.core.device.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.activity.BaseActivity;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.biz.play.PlayDataHolder;
import com.baidu.bcpoem.core.device.biz.play.PlayUtil;
import com.baidu.bcpoem.core.device.dialog.EnterDialog;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;
import com.baidu.bcpoem.core.device.helper.MediaHelper;
import com.baidu.bcpoem.core.device.helper.OnPadStartupListener;
import com.baidu.bcpoem.core.device.helper.PadSplashHelper;
import com.baidu.bcpoem.core.device.helper.PlayContainerUtil;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.listener.AccelerometerListener;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PlayActivity extends BaseActivity implements OnPadStartupListener {

    public static final String PAD_TAG = "pad";
    public static final String PAD_LIST_GROUP_TAG = "padListGroup";
    public static final String PAD_GROUP_BEAN_TAG = "padGroupBean";
    public static final String CONTROL_CODE_LIST = "controlCodeList";
    public static final String PAD_MOUNT_TIME = "mountTime";
    public static final String PLAY_QUALITY_TAG = "play_quality";
    /**
     * Decoder types passed to goDecoder; play() picks one from PlayUtil.isUseHard.
     */
    public static final int DECODER_SOFT = 1;
    public static final int DECODER_HARD = 2;
    /**
     * Quality grades; onCreate falls back to GRADE_LEVEL_ORDINARY (2) when no choice is stored for
     * the user.
     */
    public static final int GRADE_LEVEL_AUTO = 0;
    public static final int GRADE_LEVEL_HD = 1;
    public static final int GRADE_LEVEL_ORDINARY = 2;
    public static final int GRADE_LEVEL_HS = 3;
    public static final int GRADE_LEVEL_LS = 4;
    public DeviceBean deviceBean;
    public GroupBean groupBean;
    public List<GroupBean> groupBeanList;
    public List<String> controlCodeList;
    public ControlBean mControlBean;
    public PadBean mPad;
    /**
     * Last screen direction reported by the accelerometer callback, 0 until the first report;
     * every toast here is shown with it.
     */
    public int mDirection = 0;
    /**
     * Created eagerly but nulled in onDestroy, which is why onBackPressed and onPause check it for
     * null.
     */
    public EnterDialog basicDialog = new EnterDialog();
    @BindView(R.id.fl_content)
    public FrameLayout playContainer;
    public PadSplashHelper mPadSplashHelper;
    /**
     * Time of the last first back press; starting at 0 makes the first press always take the toast
     * branch.
     */
    public long exitTime;
    public boolean isRegistered;
    public long mountTime;
    public SwPlayFragment swPlayFragment;
    /**
     * Registered in onResume and removed in onDestroy, where it is then nulled so a later onResume
     * skips registration.
     */
    public AccelerometerListener.ScreenChangedCallBack changedCallBack = new AccelerometerListener.ScreenChangedCallBack() {
        @Override
        public void directionChangedCallBack(int direction) {
            mDirection = direction;
            if (swPlayFragment != null) {
                swPlayFragment.setPopupViewDirection(direction);
            }
        }
    };
    /**
     * Read in onCreate before play() runs, so goDecoder can put it into PlayDataHolder.
     */
    public int mPlayQuality;

    /**
     * controlCodeList must not be null because its size is read, and groupBeanList must really be
     * Serializable because it is cast. Quality and mount time go through putExtra after putExtras,
     * so they end up in the same extras bundle that play() reads.
     */
    public static Intent getStartIntent(Context context, PadBean mPad, int playQuality, List<GroupBean> groupBeanList
            , GroupBean groupBean, long mountTime, List<String> controlCodeList) {
        Intent intent = new Intent(context, PlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(PAD_TAG, mPad);
        bundle.putSerializable(PAD_LIST_GROUP_TAG, (Serializable) groupBeanList);
        bundle.putSerializable(PAD_GROUP_BEAN_TAG, groupBean);
        // The array is sized to the list so toArray fills it instead of allocating a new one.
        String[] controlCodeList1 = new String[controlCodeList.size()];
        bundle.putStringArray(CONTROL_CODE_LIST, controlCodeList.toArray(controlCodeList1));
        intent.putExtras(bundle);
        intent.putExtra(PLAY_QUALITY_TAG, playQuality);
        intent.putExtra(PAD_MOUNT_TIME, mountTime);
        Rlog.d("playDemo", "主营");
        return intent;
    }

    /**
     * Locks the page to portrait, builds the fragment's data and attaches the fragment. The
     * listener is set before the fragment is attached, so startup callbacks can reach the splash
     * helper.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private synchronized void goDecoder(DeviceBean deviceBean, List<GroupBean> getGroup, String uploadServer
            , String instanceCode, GroupBean groupBean, int minute, String padGrantStatus, int isFree
            , long mountTime, String nickName, int decoderType, String idcCode) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        String room_id = mPad.getUserPadId();
        Integer mount_status = mPad.getMountStatus();
        int donation_status = mPad.getIsShareScreen();
        String idc_name = mPad.getGradeName();
        int openSUBureau = donation_status;
        // Grant status "2" turns screen sharing off: isShareScreen 1 with status "2" gives 0, and
        // with status "1" it stays 1.
        if ("2".equals(padGrantStatus)) {
            openSUBureau = 0;
        }

        PlayDataHolder playData = new PlayDataHolder(deviceBean, getGroup, uploadServer, instanceCode, isFree
                , groupBean, minute, mPlayQuality, mPad.getPadType(), padGrantStatus, openSUBureau
                , room_id, mount_status, mountTime, nickName, decoderType, idc_name, controlCodeList, idcCode
                , mPad.getRootStatus(), mPad);
        swPlayFragment = new SwPlayFragment(playData);
        swPlayFragment.setOnPadStartupListener(this);
        FragmentUtil.setupActivityFragment(this, R.id.fragmentContainer, swPlayFragment);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_play;
    }

    public enum Delayed {
        SMOOTH,
        SLOW,
        BLOCK
    }

    /**
     * Reads the extras built by getStartIntent and validates the device data. It then swaps in the
     * global copy of the pad, may start the splash, and hands off to goDecoder for logged-in
     * users.
     */
    private void play() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        mPad = bundle.getParcelable(PlayActivity.PAD_TAG);
        // The control bean is taken from the intent's pad, before that pad is replaced by the
        // global copy below.
        mControlBean = mPad.getControlBean();
        // The device data comes from the global holder, not from the intent.
        deviceBean = DeviceGlobalDataHolder.instance().getDeviceBean();
        groupBean = (GroupBean) bundle.getSerializable(PlayActivity.PAD_GROUP_BEAN_TAG);
        groupBeanList = (List<GroupBean>) bundle.getSerializable(PlayActivity.PAD_LIST_GROUP_TAG);
        mountTime = bundle.getLong(PlayActivity.PAD_MOUNT_TIME, 0);
        if (getIntent().getStringArrayExtra(CONTROL_CODE_LIST) != null) {
            controlCodeList = Arrays.asList(bundle.getStringArray(CONTROL_CODE_LIST));
        }

        //进入play页面校验设备数据
        if (deviceBean == null || deviceBean.getPadList() == null) {
            ToastHelper.show("设备异常", mDirection);
            finish();
            return;
        }

        // The global entry with the same instance code replaces the intent's pad, and the last
        // match wins. If nothing matches, the intent's copy stays.
        for (PadBean padBean : deviceBean.getPadList()) {
            if (padBean != null && padBean.getInstanceCode().equals(mPad.getInstanceCode())) {
                mPad = padBean;
            }
        }
        if (mPad != null && mPad.getMountStatus() != null) {
            // A mount status other than 2 is accepted only with a non-zero mount time; mount time
            // is 0 when the extra is missing.
            if (mPad.getMountStatus() != 2 && mountTime == 0) {
                ToastHelper.show("连接云手机失败，请重连。错误码:2106004", mDirection);
                finish();
                return;
            }
        }

        mPadSplashHelper = new PadSplashHelper(this);
        // Only IOS VIP pads show the splash immediately; for the others, padStartupBegin shows it
        // later.
        if (mPad != null && "IOS".equals(mPad.getPadType()) && "VIP".equals(mPad.getGradeName())) {
            mPadSplashHelper.show((ViewGroup) findViewById(R.id.fl_content));
            mPadSplashHelper.startup();
        }

        Rlog.d("padNet", "Controls().size():" + deviceBean.getControlList().size());
        // Without a login, no fragment is created and the page stays empty.
        if (!DataManager.instance().getSpFetcher().isUserNotLogin() && mPad != null) {
            String instanceCode = mPad.getInstanceCode();
            int minute = mPad.getAdPlayTime();
            String uploadServer = mPad.getUploadServer();
            String padGrantStatus = mPad.getPadGrantStatus();
            String nickName = mPad.getPadName();

            String idcCode = mPad.getIdcCode();
            int isFree = mPad.getIsFree();
            if (PlayUtil.isUseHard(this)) {
                Rlog.d("playDXVA", "goHardDecoder");
                goDecoder(deviceBean, groupBeanList, uploadServer, instanceCode, groupBean, minute, padGrantStatus
                        , isFree, mountTime, nickName, DECODER_HARD, idcCode);
            } else {
                Rlog.d("playDXVA", "goSoftDecoder");
                goDecoder(deviceBean, groupBeanList, uploadServer, instanceCode, groupBean, minute, padGrantStatus
                        , isFree, mountTime, nickName, DECODER_SOFT, idcCode);
            }
            // Only logs the first control entry's address, port and domain.
            if (mControlBean != null && mPad != null && mControlBean.getControlList() != null
                    && mControlBean.getControlList().size() > 0) {
                Rlog.d("padNet", "控制IP:" + mControlBean.getControlList().get(0).getControlInfoList().get(0).getControlIp());
                Rlog.d("padNet", "控制端口:" + mControlBean.getControlList().get(0).getControlInfoList().get(0).getControlPort());
                Rlog.d("padNet", "机房域名:" + mPad.getIdcDomainName());
            }
        }
    }

    /**
     * Clears the splash after finishing, so a shown splash does not outlive the page.
     */
    @Override
    public void finish() {
        super.finish();
        if (mPadSplashHelper != null) {
            mPadSplashHelper.resetSplash();
        }
    }

    @Override
    public void onBackPressed() {
        Rlog.d("playActivity", "onBackPressed exitTime = " + exitTime);
        // a second press within 3 seconds leaves the play page
        if ((System.currentTimeMillis() - exitTime > 3000)) {
            ToastHelper.show("再按一次返回云手机列表", mDirection);
            // The float view is not shown while the splash covers the screen.
            if (mPadSplashHelper == null || !mPadSplashHelper.isShowing()) {
                if (swPlayFragment != null) {
                    swPlayFragment.showFloatView();
                }
            }
            exitTime = System.currentTimeMillis();
        } else {
            if (null == basicDialog) return;
            basicDialog.setOkClickeListener(() -> {
                if (swPlayFragment != null) {
                    swPlayFragment.finish();
                }
            });
            // When the "dialogplay_exit" preference is true, the fragment is finished without
            // asking; otherwise the confirm dialog's OK does it.
            if (!(boolean) CCSPUtil.get(mContext, "dialogplay_exit", false)) {
                openDialog(basicDialog, basicDialog.getArgumentsBundle("返回云手机列表", "返回云手机列表，云手机会不锁屏持续运行", "确定", "play_exit"));
            } else {
                if (swPlayFragment != null) {
                    swPlayFragment.finish();
                }
            }
        }
    }

    /**
     * Media state and the container are set up before play(), and the SDK is preloaded before
     * play() creates the fragment. The quality key is the user id plus "radioGroupChecked": user
     * 42 reads "42radioGroupChecked", and with no user id the key is "0radioGroupChecked".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaHelper.resetStatus();
        PlayContainerUtil.setPlayContainer(this, playContainer);

        HashMap<String, Object> param = new HashMap<>();
        param.put("logLevel", 1);
        param.put("writeLogToFile", true);
        param.put("logFilePath", PlayUtil.getSDKLogFilePath());
        PlayMCISdkManagerV2.preLoad(getApplication(), param);
        mPlayQuality = (int) CCSPUtil.get(mContext, (long) CCSPUtil.get(mContext, "userId", 0L) + "radioGroupChecked", GRADE_LEVEL_ORDINARY);
        play();
    }

    /**
     * Unregisters the direction callback, resets media state and destroys the splash. Fields are
     * nulled so later lifecycle calls skip them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AccelerometerListener.newInstance().removeScreenChangedCallBack(changedCallBack);
        changedCallBack = null;

        Rlog.d("momInfo", "playActivity_onDestroy");
        MediaHelper.resetStatus();
        if (mPadSplashHelper != null) {
            mPadSplashHelper.destroy();
            mPadSplashHelper = null;
        }
        basicDialog = null;
    }

    /**
     * Volume keys are always consumed (true), even when no fragment exists, so the device volume
     * is not changed; all other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Rlog.d("onKeyDwn", "onKeyDown");
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (swPlayFragment != null) {
                    swPlayFragment.onClickVolumeUp();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (swPlayFragment != null) {
                    swPlayFragment.onClickVolumeDown();
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Stops the accelerometer while the page is hidden and dismisses any open exit dialog.
     */
    @Override
    public void onPause() {
        super.onPause();
        AccelerometerListener.newInstance().stop();
        if (basicDialog != null) {
            basicDialog.dismiss();
        }
    }

    /**
     * The null check keeps the callback from being registered again after onDestroy has cleared
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (changedCallBack != null) {
            AccelerometerListener.newInstance().start(getApplicationContext());
            AccelerometerListener.newInstance().addScreenChangedCallBack(changedCallBack);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Lets the media layer react to the window gaining or losing focus.
        MediaHelper.onPlayActivityFocusChanged(hasFocus);
    }

    /**
     * Called by the fragment when a pad starts booting. The splash is reset first, so each startup
     * shows the default image from the beginning. The helper exists only once play() has passed
     * its checks.
     */
    @Override
    public void padStartupBegin() {
        if (mPadSplashHelper != null) {
            mPadSplashHelper.resetSplash();
            mPadSplashHelper.showDefaultStartupImage();
            mPadSplashHelper.show((ViewGroup) findViewById(R.id.fl_content));
            mPadSplashHelper.startup();
        }
    }

    @Override
    public void padStartupComplete(boolean mIsFullScreen) {
        if (this.mPadSplashHelper != null) {
            // Hands the final screen mode to the splash so it can finish with the right layout.
            this.mPadSplashHelper.startupComplete(mIsFullScreen);
        }
    }

}
