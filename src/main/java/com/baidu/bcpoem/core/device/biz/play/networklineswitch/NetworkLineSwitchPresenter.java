/*
 * Manages which of three network lines (cmccLine, cuLine, ctLine, or none) the play fragment
 * connects through, and when line delays are measured again. On view creation and on pad
 * selection, it validates the IDC domain entries and the control node addresses, then stores the
 * result in switchLineDataCorrect and in the per-line fields. initLine turns the remembered or
 * chosen line into start arguments for the player. A line can be chosen three ways: the manual
 * PadLineDialog, the modal SwitchLineDialog after a control failure, or the non-modal tip that
 * suggests the fastest line. Each path sets currentLine and isSwitchLine, which onLineSwitched or
 * onLineSwitchError later consume. Two CountDownTimers hide the tip and re-enable delay
 * measurement, on a schedule kept in shared preferences.
 */
package com.baidu.bcpoem.core.device.biz.play.networklineswitch;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.ControlInfoBean;
import com.baidu.bcpoem.basic.bean.IdcDomainInfo;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.IpPortUtil;
import com.baidu.bcpoem.core.device.bean.ExSwitchLineBean;
import com.baidu.bcpoem.core.device.bean.SwitchLineBean;
import com.baidu.bcpoem.core.device.biz.play.ControlInfoUtil;
import com.baidu.bcpoem.core.device.dialog.PadLineDialog;
import com.baidu.bcpoem.core.device.dialog.SwitchLineDialog;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;
import com.baidu.bcpoem.core.device.helper.PadLineHelper;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Bound to SwPlayFragment as its host; mHostFragment and mContext are inherited from the base
 * presenter.
 */
public class NetworkLineSwitchPresenter extends BaseFragBizPresenter<SwPlayFragment, NetworkLineSwitchModel> {
    /**
     * The line the next initLine uses. It is null until firstInitCurrLine reads the saved name,
     * and onPadItemSelected resets it to null so the saved line is read again.
     */
    public SwitchLineBean currentLine;
    /**
     * Set when a switch is requested from either dialog or the tip. onLineSwitched and
     * onLineSwitchError report statistics only while it is true, then clear it.
     */
    public boolean isSwitchLine = false;
    /**
     * True only when the matching IDC entry and every control info entry of the first control node
     * hold a valid ip:port for all three lines. It gates handleControlFailed and is passed on in
     * check2TestNetworkDelay.
     */
    public boolean switchLineDataCorrect = false;//三线数据是否正确，影响切线及测速逻辑
    /**线路测速检测器*/
    public final LinesDelayDetector mLinesDelayDetector = new LinesDelayDetector();
    /**
     * Per-line IDC addresses written by checkIdcDomainCorrect2. Each is null when missing or when
     * it fails IpPortUtil.checkIpAndPort. They are passed to PadLineHelper.createLineList for the
     * manual dialog.
     */
    public String cmccLine2;
    public String cuLine2;
    public String ctLine2;
    /**
     * Default line of the matched IDC entry. checkIdcDomainCorrect sets it unvalidated, then
     * clearDomainCorrect2 and checkIdcDomainCorrect2 replace it with the validated value or null.
     */
    public String defLine;
    /**
     * Id of the IDC entry matched in checkIdcDomainCorrect, sent with the lineSwitching
     * statistics; it is not cleared when no entry matches.
     */
    public String idcId;

    @Override
    public NetworkLineSwitchModel getBizModel() {
        return new NetworkLineSwitchModel();
    }

    @Override
    public void onCreateView(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The detector is initialised first because checkIdcDomainCorrect hands it the validated
        // lines through setLines.
        mLinesDelayDetector.init(mHostFragment, this);

        checkIdcDomainCorrect();
        // Clearing before the second check means per-line fields from an earlier lookup cannot
        // survive when no IDC entry matches now.
        clearDomainCorrect2();
        checkIdcDomainCorrect2();
    }

    /**
     * Takes the first IDC entry whose code matches and whose three lines all validate. An entry
     * with a matching code but a bad line is skipped and the search goes on. Control info is
     * checked only for the first node of the list. Example: the IDC entry is valid but one control
     * entry has an empty cuLine, so controlInfoCorrect and switchLineDataCorrect are both false.
     */
    private void checkIdcDomainCorrect() {
        String idcCode = mHostFragment.dataHolder().idcCode;
        Rlog.d("switchLine", "idcCode:" + idcCode);
        List<IdcDomainInfo> idcDomainInfos = DeviceGlobalDataHolder.instance().getIdcDomainInfos();
        boolean idcDomainCorrect = false;
        if (idcDomainInfos != null && idcDomainInfos.size() > 0 && !TextUtils.isEmpty(idcCode)) {
            for (IdcDomainInfo idcDomainInfo : idcDomainInfos) {
                if (idcDomainInfo != null && TextUtils.equals(idcDomainInfo.getIdcCode(), idcCode)) {
                    Rlog.d("switchLine", "cmccLine:" + idcDomainInfo.getCmccLine());
                    Rlog.d("switchLine", "cuLine:" + idcDomainInfo.getCuLine());
                    Rlog.d("switchLine", "ctLine:" + idcDomainInfo.getCtLine());
                    //适配端口
                    if (IpPortUtil.checkIpAndPort(idcDomainInfo.getCmccLine())
                            && IpPortUtil.checkIpAndPort(idcDomainInfo.getCuLine())
                            && IpPortUtil.checkIpAndPort(idcDomainInfo.getCtLine())) {
                        idcDomainCorrect = true;

                        mLinesDelayDetector.setLines(idcDomainInfo);

                        defLine = idcDomainInfo.getDefaultLine();
                        idcId=idcDomainInfo.getId();
                        break;
                    }
                }
            }
        }
        boolean controlInfoCorrect = false;
        // Control info here comes from ControlInfoUtil for the device and pad, not from
        // dataHolder().mControlBean, which checkLineConfig, initLine and the dialogs read.
        ControlBean controlBean = ControlInfoUtil.getControlInfo(mHostFragment.dataHolder().deviceBean, mHostFragment.dataHolder().mPadCode);
        if (controlBean != null && controlBean.getControlList() != null && controlBean.getControlList().size() > 0) {
            controlInfoCorrect = true;
            // Starts true once the list is non-empty and is cleared at the first null entry or
            // invalid line. An empty info list on the first node leaves it true.
            for (ControlInfoBean controlInfoBean : controlBean.getControlList().get(0).getControlInfoList()) {
                if (controlInfoBean == null
                        || !IpPortUtil.checkIpAndPort(controlInfoBean.getCmccLine())
                        || !IpPortUtil.checkIpAndPort(controlInfoBean.getCuLine())
                        || !IpPortUtil.checkIpAndPort(controlInfoBean.getCtLine())) {
                    controlInfoCorrect = false;
                    break;
                }
            }
        }
        switchLineDataCorrect = idcDomainCorrect && controlInfoCorrect;
        Rlog.d("switchLine", "switchLineDataCorrect: IdcDomain " + (idcDomainCorrect ? "true" : "false"));
        Rlog.d("switchLine", "switchLineDataCorrect: control info " + (controlInfoCorrect ? "true" : "false"));
        Rlog.d("switchLine", "switchLineDataCorrect: " + (switchLineDataCorrect ? "true" : "false"));
    }

    /**
     * Unlike checkIdcDomainCorrect, this keeps whichever lines validate and nulls the rest one by
     * one, so the manual dialog can offer a partial set. It stops at the first entry with a
     * matching code, whatever its lines hold.
     */
    private void checkIdcDomainCorrect2() {
        String idcCode = mHostFragment.dataHolder().idcCode;
        Rlog.d("switchLine", "idcCode:" + idcCode);
        List<IdcDomainInfo> idcDomainInfos = DeviceGlobalDataHolder.instance().getIdcDomainInfos();
        if (idcDomainInfos != null && idcDomainInfos.size() > 0 && !TextUtils.isEmpty(idcCode)) {
            for (IdcDomainInfo idcDomainInfo : idcDomainInfos) {
                if (idcDomainInfo != null && TextUtils.equals(idcDomainInfo.getIdcCode(), idcCode)) {
                    Rlog.d("switchLine", "cmccLine:" + idcDomainInfo.getCmccLine());
                    Rlog.d("switchLine", "cuLine:" + idcDomainInfo.getCuLine());
                    Rlog.d("switchLine", "ctLine:" + idcDomainInfo.getCtLine());
                    Rlog.d("switchLine", "defaultLine:" + idcDomainInfo.getDefaultLine());
                    //适配端口
                    cmccLine2 = IpPortUtil.checkIpAndPort(idcDomainInfo.getCmccLine()) ? idcDomainInfo.getCmccLine() : null;
                    cuLine2 = IpPortUtil.checkIpAndPort(idcDomainInfo.getCuLine()) ? idcDomainInfo.getCuLine() : null;
                    ctLine2 = IpPortUtil.checkIpAndPort(idcDomainInfo.getCtLine()) ? idcDomainInfo.getCtLine() : null;
                    defLine = IpPortUtil.checkIpAndPort(idcDomainInfo.getDefaultLine()) ? idcDomainInfo.getDefaultLine() : null;
                    break;
                }
            }
        }
    }

    /**
     * Resets the validated per-line fields so that a failed lookup in checkIdcDomainCorrect2
     * leaves nulls.
     */
    private void clearDomainCorrect2() {
        cmccLine2 = null;
        cuLine2 = null;
        ctLine2 = null;
        defLine = null;
    }

    /**
     * Returns false when the host has no control list, and true for an empty line name, which
     * stands for no chosen line. Otherwise it returns whether the node's first control info holds
     * a valid ip:port for that name. An unrecognised name leaves the address empty before the
     * check.
     */
    private boolean checkLineConfig(SwitchLineBean currentLine, int nodeIndex) {
        ControlBean controlBean = mHostFragment.dataHolder().mControlBean;
        if (controlBean == null || controlBean.getControlList() == null || controlBean.getControlList().size() == 0) {
            return false;
        } else {
            if (!TextUtils.isEmpty(currentLine.getLineName())) {
                String adress = "";
                if (TextUtils.equals(currentLine.getLineName(), "cmccLine")) {
                    adress = controlBean.getControlList().get(nodeIndex).getControlInfoList().get(0).getCmccLine();
                } else if (TextUtils.equals(currentLine.getLineName(), "ctLine")) {
                    adress = controlBean.getControlList().get(nodeIndex).getControlInfoList().get(0).getCtLine();
                } else if (TextUtils.equals(currentLine.getLineName(), "cuLine")) {
                    adress = controlBean.getControlList().get(nodeIndex).getControlInfoList().get(0).getCuLine();
                }

                return IpPortUtil.checkIpAndPort(adress);
            }
            return true;
        }
    }

    /**
     * Creates a new five-second timer in the field on each call; its onFinish hides the tip and
     * schedules the next measurement.
     */
    private void startSwitchNetTipHideTimer() {
        switchNetTipTimer = new SwitchNetTipTimer(5000, 1000);
        switchNetTipTimer.start();
    }

    /**
     * Hides the fastest-line tip when the countdown ends, unless the user acted first; ticks do
     * nothing.
     */
    public class SwitchNetTipTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *   to {@link #start()} until the countdown is done and {@link #onFinish()}
         * @param countDownInterval The interval along the way to receive
         */
        public SwitchNetTipTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The host may be gone by the time the timer fires, so all UI access is skipped then.
            if (!isHostSurvival()) {
                return;
            }

            // Expiry counts as the user ignoring the tip, so the no-operation counter advances
            // through setNetSwitchNextTime(false).
            setNetSwitchNextTime(false);

            // Clearing the tag stops onClickSwitchLines from applying a suggestion that is no
            // longer shown.
            mHostFragment.tvLineInfo.setTag(null);
            mHostFragment.rlNetSwitchTip.setVisibility(View.GONE);
        }
    }

    public SwitchNetTipTimer switchNetTipTimer;

    /**
     * Delay measurement stays disabled while this runs and is re-enabled in onFinish;
     * setNetSwitchNextTime picks its length.
     */
    public class StartNetDelayStatisticTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *   to {@link #start()} until the countdown is done and {@link #onFinish()}
         * @param countDownInterval The interval along the way to receive
         */
        public StartNetDelayStatisticTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Logs the remaining whole seconds once per interval, which is 60000 ms for every
            // timer setNetSwitchNextTime creates.
            Rlog.d("switchLineTimer", millisUntilFinished / 1000 + "s");

        }

        @Override
        public void onFinish() {
            if (!isHostSurvival()) {
                return;
            }

            mLinesDelayDetector.setNeedCalDelay(true);
        }
    }

    public StartNetDelayStatisticTimer startNetDelayStatisticTimer;

    /**
     * Reports the address the player is about to use, formatted as ip-port, under the
     * lineSwitching event, together with the IDC id, pad code, local IP and device brand-model.
     */
    private void statisticsThreeLineSwitch(String domain) {
        JSONObject statParams = new JSONObject();
        statParams.put("idcId", idcId);
        statParams.put("padCode", mHostFragment.dataHolder().mPadCode);
        statParams.put("userIp", PhoneMessageUtil.getIPAddress(mContext));
        statParams.put("mtype", PhoneMessageUtil.getDeviceBrand() + "-" + PhoneMessageUtil.getSystemModel());
        statParams.put("domain", domain);
        statParams.put("time", System.currentTimeMillis());

        StatisticsHelper.statisticsStatInfo("lineSwitching", statParams);
    }

    /**
     * Reports a switch outcome under changeNetLine. In onLineSwitched this runs before
     * saveCurrentLine, so the preference still holds the previous line name (the origin) and
     * currentLine gives the target.
     */
    private void statisticsThreeLineSwitch2(boolean isSuc, int errorCode) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        ControlBean controlBean = mHostFragment.dataHolder().mControlBean;
        int nodeIndex = mHostFragment.getControlNodeIndex();
        // Items built by PadLineHelper.createLineList for the manual dialog are ExSwitchLineBean,
        // so this type marks a manual switch.
        boolean manualSwitch = currentLine instanceof ExSwitchLineBean ? true : false;
        String currentPadLineName = mHostFragment.dataHolder().mPadCode;
        String currentPadLaneAddress = (String) CCSPUtil.get(SingletonHolder.application, "current_pad_line_" + currentPadLineName, "");
        // The saved name is turned into an address for the same node; an empty saved name resolves
        // to the control ip:port.
        currentPadLaneAddress = getLineAddressByLineName(currentPadLaneAddress, controlBean, nodeIndex);
        String targetPadLineAddress = getLineAddressByLineName(currentLine.getLineName(), controlBean, nodeIndex);

        JSONObject statParams = new JSONObject();
        statParams.put("padCode", mHostFragment.dataHolder().mPadCode);
        statParams.put("isManu", manualSwitch ? 1 : 0);
        statParams.put("currentLine", currentPadLaneAddress);
        statParams.put("targetLine", targetPadLineAddress);
        statParams.put("isSuccess", isSuc ? 1 : 0);
        statParams.put("code", errorCode);
        StatisticsHelper.statisticsStatInfo("changeNetLine", statParams);
    }

    private String getLineAddressByLineName(String lineName, ControlBean controlBean, int nodeIndex) {
        if (TextUtils.equals(lineName, "cmccLine")) {
            return controlBean.getControlList().get(nodeIndex)
                    .getControlInfoList().get(0).getCmccLine();
        } else if (TextUtils.equals(lineName, "ctLine")) {
            return controlBean.getControlList().get(nodeIndex)
                    .getControlInfoList().get(0).getCtLine();
        } else if (TextUtils.equals(lineName, "cuLine")) {
            return controlBean.getControlList().get(nodeIndex)
                    .getControlInfoList().get(0).getCuLine();
        } else {
            ControlInfoBean controlInfoBean = controlBean.getControlList().get(nodeIndex)
                    .getControlInfoList().get(0);
            return String.format("%s:%s", controlInfoBean.getControlIp(), controlInfoBean.getControlPort());
        }
    }

    /**
     * Acts only while currentLine is null, meaning on first init or after onPadItemSelected. A
     * saved line that fails checkLineConfig for this node is replaced by the empty line name and
     * saved at once, so the bad name is not tried again.
     */
    private void firstInitCurrLine(int nodeIndex) {
        if (currentLine == null) {//第一次初始化
            //缓存线路记忆上次最后切换的线路，保存结构为 “current_pad_line_”+PadCode,value为线路名称
            String currentPadLineName = mHostFragment.dataHolder().mPadCode;
            String currentPadLaneAddress = (String) CCSPUtil.get(SingletonHolder.application, "current_pad_line_" + currentPadLineName, "");
            currentLine = new SwitchLineBean(PadLineHelper.getInstance().getNameByLineName(currentPadLaneAddress), currentPadLaneAddress, -1);
            Rlog.d("currentLine", "读取最后保存线路_current_pad_line_" + currentPadLineName + "_" + PadLineHelper.getInstance().getNameByLineName(currentPadLaneAddress));
            //初始化
            if (!checkLineConfig(currentLine, nodeIndex)) {//当前线路异常时
                currentLine = new SwitchLineBean(PadLineHelper.getInstance().getNameByLineName(""), "", -1);
                saveCurrentLine();
            }
        }
    }

    /**
     * 保存当前显示的线路
     */
    private void saveCurrentLine() {
        // Stores the line name, or an empty string when there is none, under a per-pad key that
        // firstInitCurrLine reads back.
        CCSPUtil.put(SingletonHolder.application, "current_pad_line_" + mHostFragment.dataHolder().mPadCode, currentLine != null ? currentLine.getLineName() : "");
        Rlog.d("currentLine", "保存当前线路_current_pad_line_" + mHostFragment.dataHolder().mPadCode + "_" + PadLineHelper.getInstance().getNameByLineName(currentLine != null ? currentLine.getLineName() : ""));
    }

    public PadLineDialog padLineDialog;

    /**
     * 点击手动选择线路
     */
    public void onClickShowPadLine(int controlNodeIndex) {
        // The dialog and its listener are created once and reused on later clicks.
        if (padLineDialog == null) {
            padLineDialog = new PadLineDialog();

            padLineDialog.setOnSelectLineListener((item) -> {
                isSwitchLine = true;
                setCurrentLine(item);
                // The player is stopped and re-initialised with code -1, and connect is attempted
                // only when isInitPlayerSuccess reports success. A manual pick then resets the
                // measurement schedule as a switch.
                mHostFragment.stopPlay(false);
                mHostFragment.initPlayer(-1);
                if (mHostFragment.isInitPlayerSuccess()) {
                    mHostFragment.connect();
                }

                //手动切换线路后重新计时
                setNetSwitchNextTime(true);
            });
        }

        // With no control list, or with all three lines empty on the chosen node, only a toast is
        // shown.
        ControlBean controlBean = mHostFragment.dataHolder().mControlBean;
        if (controlBean == null || controlBean.getControlList() == null || controlBean.getControlList().size() == 0) {
            ToastHelper.show("无可切换的线路");
        } else {
            ControlInfoBean controlInfoBean = controlBean.getControlList().get(controlNodeIndex).getControlInfoList().get(0);
            if (TextUtils.isEmpty(controlInfoBean.getCmccLine())
                    && TextUtils.isEmpty(controlInfoBean.getCtLine())
                    && TextUtils.isEmpty(controlInfoBean.getCuLine())) {
                ToastHelper.show("无可切换的线路");
            } else {
                // Re-reads the IDC lines on each open so the dialog list is built from the current
                // validated addresses.
                checkIdcDomainCorrect2();
                List<ExSwitchLineBean> domainLineList = PadLineHelper.getInstance().createLineList(controlInfoBean, defLine, ctLine2, cmccLine2, cuLine2);
                padLineDialog.show(mHostFragment.getFragmentManager(), domainLineList, mHostFragment.dataHolder().mPadCode, currentLine != null ? currentLine.getLineName() : "");
                mHostFragment.hideFunctionDialog();
            }
        }
    }

    /**
     * Returns a three-element start array. Slot 0 is "1" when no line name is set, with the other
     * slots null. It is "0" with ip and port in slots 1 and 2 when the line resolves. It is "2"
     * after a toast and a failure report to the host. errorCode only changes the toast text, and
     * -1 uses the fixed code 3101001.
     */
    public String[] initLine(ControlBean controlBean, int nodeIndex, int errorCode) {
        firstInitCurrLine(nodeIndex);

        //三线地址初始化
        String[] startArg = new String[3];
        String lineName = currentLine == null ? "" : currentLine.getLineName();
        if (TextUtils.isEmpty(lineName)) {
            startArg[0] = "1";
            return startArg;

        } else {
            String[] lineInfo = getAddressInfo(controlBean, nodeIndex);
            String ipAddress = lineInfo[0];
            // getAddressInfo encodes a missing port as "-1", so parsing always sees a number; a
            // failed address check leaves ip null and port -1, which takes the error branch.
            int port = Integer.parseInt(lineInfo[1]);
            if (ipAddress != null && port != -1) {
                statisticsThreeLineSwitch(ipAddress + "-" + port);
                startArg[0] = "0";
                startArg[1] = ipAddress;
                startArg[2] = String.valueOf(port);
                return startArg;
            } else {
                String err;
                if (errorCode == -1) {
                    err = "连接云手机失败，请重连。错误码:3101001";
                } else {
                    err = "连接云手机失败，请重连。错误码:" + errorCode;
                }
                ToastHelper.show(err, mHostFragment.getDirection());

                mHostFragment.onInitLinesFailed("控制节点三线地址" + lineName + "错误");
                startArg[0] = "2";
                return startArg;
            }
        }
    }

    /**
     * Validates only the address for the current line name. It leaves ip null and port -1 for an
     * invalid address or for any name other than the three. It expects currentLine to be non-null,
     * which initLine ensures through firstInitCurrLine.
     */
    private String[] getAddressInfo(ControlBean controlBean, int nodeIndex) {
        String addressIp = null;
        int addressPort = -1;

        if (TextUtils.equals(currentLine.getLineName(), "cmccLine")) {
            Rlog.d("switchLine", "switch cmcc " + controlBean.getControlList().get(nodeIndex).getControlInfoList().get(0).getCmccLine());
            if (IpPortUtil.checkIpAndPort(controlBean.getControlList().get(nodeIndex).getControlInfoList().get(0).getCmccLine())) {
                addressIp = IpPortUtil.getIp(controlBean.getControlList().get(nodeIndex).getControlInfoList().get(0).getCmccLine());
                addressPort = IpPortUtil.getPort(controlBean.getControlList().get(nodeIndex).getControlInfoList().get(0).getCmccLine());
            }
        } else if (TextUtils.equals(currentLine.getLineName(), "cuLine")) {
            Rlog.d("switchLine", "switch cu " + controlBean.getControlList().get(nodeIndex).getControlInfoList().get(0).getCuLine());
            if (IpPortUtil.checkIpAndPort(controlBean.getControlList().get(nodeIndex).getControlInfoList().get(0).getCuLine())) {
                addressIp = IpPortUtil.getIp(controlBean.getControlList().get(nodeIndex).getControlInfoList().get(0).getCuLine());
                addressPort = IpPortUtil.getPort(controlBean.getControlList().get(nodeIndex).getControlInfoList().get(0).getCuLine());
            }
        } else if (TextUtils.equals(currentLine.getLineName(), "ctLine")) {
            Rlog.d("switchLine", "switch ct " + controlBean.getControlList().get(nodeIndex).getControlInfoList().get(0).getCtLine());
            if (IpPortUtil.checkIpAndPort(controlBean.getControlList().get(nodeIndex).getControlInfoList().get(0).getCtLine())) {
                addressIp = IpPortUtil.getIp(controlBean.getControlList().get(nodeIndex).getControlInfoList().get(0).getCtLine());
                addressPort = IpPortUtil.getPort(controlBean.getControlList().get(nodeIndex).getControlInfoList().get(0).getCtLine());
            }
        }
        return new String[]{addressIp, String.valueOf(addressPort)};
    }

    @Override
    public void onDestroy() {
        // The detector and both timers are stopped before the base teardown, so no timer callback
        // reaches the fragment after destruction.
        mLinesDelayDetector.onDestroy();

        if (switchNetTipTimer != null) {
            switchNetTipTimer.cancel();
            switchNetTipTimer = null;
        }

        if (startNetDelayStatisticTimer != null) {
            startNetDelayStatisticTimer.cancel();
            startNetDelayStatisticTimer = null;
        }

        super.onDestroy();
    }

    public SwitchLineBean getCurrLine() {
        return currentLine;
    }

    public String getCurrLineName() {
        // Empty string when no line is set, the same value saveCurrentLine stores for no line.
        return currentLine == null ? "" : currentLine.getLineName();
    }

    /**
     * 设置当前显示的线路
     *
     * @param currentLine 当前显示的线路
     */
    private void setCurrentLine(SwitchLineBean currentLine) {
        this.currentLine = currentLine;
    }

    public SwitchLineDialog switchLineDialog;

    /**
     * 显示切换线路弹窗
     */
    public void showSwitchLineDialog(int errorCode, List<SwitchLineBean> switchLineBeanList) {
        // Nothing is shown while the manual line dialog is on screen.
        boolean isManuallySwitch = padLineDialog != null && padLineDialog.isResumed();
        Rlog.d("switchLine", "errorCode=" + errorCode + "\n是否处于手动切换线路：" + isManuallySwitch + "\n"
                + (errorCode == -1 ? "非模态弹窗" : "模态弹窗") + (isManuallySwitch ? "禁止展示" : "允许展示"));

        if (padLineDialog != null && padLineDialog.isResumed()) {//手动切换线路时
            return;
        } else {

            // Code -1 means the tip path. It picks the line with the lowest delay under 1500 ms,
            // and items at or above 1500 are never chosen. Example: cmcc 80, cu 45, ct 200 selects
            // cu at 45 ms.
            if (errorCode == -1) {//提示非模态弹窗
                SwitchLineBean selLineBean = null;
                int minTime = 1500;
                for (SwitchLineBean item : switchLineBeanList) {
                    if (item != null && item.getTime() < minTime) {
                        minTime = item.getTime();
                        selLineBean = item;
                    }
                }
                String selLinename = selLineBean == null ? "" : selLineBean.getLineName();
                //最快线路与当前线路相同时不提示
                if (currentLine == null || !TextUtils.equals(selLinename, currentLine.getLineName())) {
                    String timeStr = "移动      " + minTime + "ms";
                    if (TextUtils.equals(selLinename, "cuLine")) {
                        timeStr = "联通      " + minTime + "ms";
                    } else if (TextUtils.equals(selLinename, "ctLine")) {
                        timeStr = "电信      " + minTime + "ms";
                    }

                    // Up to 60 ms uses one colour and 61 to 130 ms another. Above 130 ms the text
                    // colour is left as it was.
                    if (minTime <= 60) {
                        mHostFragment.tvLineInfo.setTextColor(mContext.getResources().getColor(R.color.basic_color_02aa95));
                    } else if (minTime <= 130) {
                        mHostFragment.tvLineInfo.setTextColor(mContext.getResources().getColor(R.color.basic_color_ffb300));
                    }

                    mHostFragment.tvLineInfo.setText(timeStr);
                    // The tag carries the suggestion for onClickSwitchLines; the hide timer and
                    // the close button clear it.
                    mHostFragment.tvLineInfo.setTag(selLineBean);
                    mHostFragment.rlNetSwitchTip.setVisibility(View.VISIBLE);

                    startSwitchNetTipHideTimer();
                }
            } else {

                // Any other code shows a modal dialog built fresh each time. Confirming switches
                // the line and restarts the player with the same errorCode; cancelling shows a
                // toast with the code and finishes the host.
                switchLineDialog = new SwitchLineDialog();

                switchLineDialog.setOkClickListener((item) -> {
                    isSwitchLine = true;
                    setCurrentLine(item);

                    mHostFragment.stopPlay(false);
                    mHostFragment.initPlayer(errorCode);
                    if (mHostFragment.isInitPlayerSuccess()) {
                        mHostFragment.connect();
                    }
                });

                switchLineDialog.setOnCancelClickedListener(() -> {
                    String err = "连接云手机失败，请重连。错误码:" + errorCode;
                    ToastHelper.show(err, mHostFragment.getDirection());

                    mHostFragment.finish();
                });

                // After sorting into cmcc, cu, ct order, the first entry seeds the minimum. The
                // preselected index is the lowest delay, with ties going to the earlier line.
                sortLineName(switchLineBeanList);

                int minTime = switchLineBeanList.get(0).getTime();
                int selIndex = 0;
                for (int i = 1; i < switchLineBeanList.size(); i++) {
                    if (switchLineBeanList.get(i) != null && switchLineBeanList.get(i).getTime() < minTime) {
                        minTime = switchLineBeanList.get(i).getTime();
                        selIndex = i;
                    }
                }

                switchLineDialog.show(mHostFragment.getFragmentManager(), switchLineBeanList, selIndex);
            }
        }
    }

    /**
     * Reorders the list in place to cmccLine, cuLine, ctLine. Null items and other names fill no
     * slot, so the array keeps the original size with trailing nulls; for example, [ct, cmcc,
     * null] becomes [cmcc, ct, null].
     */
    private void sortLineName(List<SwitchLineBean> switchLineBeanList) {
        SwitchLineBean[] switchLineBeans = new SwitchLineBean[switchLineBeanList.size()];

        int index = 0;
        for (SwitchLineBean item : switchLineBeanList) {
            if (item != null && TextUtils.equals(item.getLineName(), "cmccLine")) {
                switchLineBeans[index++] = item;
            }
        }

        for (SwitchLineBean item : switchLineBeanList) {
            if (item != null && TextUtils.equals(item.getLineName(), "cuLine")) {
                switchLineBeans[index++] = item;
            }
        }

        for (SwitchLineBean item : switchLineBeanList) {
            if (item != null && TextUtils.equals(item.getLineName(), "ctLine")) {
                switchLineBeans[index++] = item;
            }
        }

        switchLineBeanList.clear();
        switchLineBeanList.addAll(Arrays.asList(switchLineBeans));

        Rlog.d("switchLine", "排序后线路数：" + switchLineBeanList.size());
    }

    /**
     * 判断切换线路弹窗是否正在展示
     *
     * @return boolean
     */
    public boolean isSwitchLineDialogShowing() {
        // Checks isResumed rather than null, because the field keeps the last dialog after it
        // closes.
        return switchLineDialog != null && switchLineDialog.isResumed();
    }

    public void handleControlFailed(int errorCode) {
        // Delay testing runs only when the three-line data validated; the error code is forwarded
        // to the detector.
        if (switchLineDataCorrect) {//当三线配置数据正确时
            //测速
            mLinesDelayDetector.startTestNetDelay(errorCode);
        }
    }

    /**
     * 设置下次测速的时间
     *
     * @param switchLine 是否切换了线路
     */
    public void setNetSwitchNextTime(boolean switchLine) {
        // Measurement is turned off and any pending timer cancelled before a new one is made, so
        // only the newest schedule can turn it back on.
        mLinesDelayDetector.setNeedCalDelay(false);
        if (startNetDelayStatisticTimer != null) {
            startNetDelayStatisticTimer.cancel();
        }

        // After a switch, the preference counter is reset to 0 and the wait is 20 minutes.
        // Otherwise each ignored suggestion raises the counter: counts 0 and 1 become 1 and 2 with
        // a 3-minute wait, and at 2 or more it stays put with a 1-hour wait.
        if (switchLine) {
            int num = (int) CCSPUtil.get(mContext, "net_no_operate_count", 0);
            // Any nonzero count is reset here.
            if (num != 0) {
                CCSPUtil.put(mContext, "net_no_operate_count", 0);
            }
            // 1200000 ms is 20 minutes, with a tick every 60000 ms that only logs.
            startNetDelayStatisticTimer = new StartNetDelayStatisticTimer(1200000, 60000);
            Rlog.d("switchLine", "已切换线路，下次检测在20分钟后");
        } else {
            int num = (int) CCSPUtil.get(mContext, "net_no_operate_count", 0);
            if (num >= 2) {
                startNetDelayStatisticTimer = new StartNetDelayStatisticTimer(3600000, 60000);
                Rlog.d("switchLine", "超过连续两次没有操作，下次检测在1小时后");
            } else {
                CCSPUtil.put(mContext, "net_no_operate_count", ++num);
                // Example: a stored count of 1 becomes 2 with a wait of 180000 ms; the next
                // ignored tip finds 2 and waits 3600000 ms.
                startNetDelayStatisticTimer = new StartNetDelayStatisticTimer(180000, 60000);
                Rlog.d("switchLine", String.format("第%s次没有操作，下次检测在3分钟后", num));
            }
        }

        startNetDelayStatisticTimer.start();
    }

    public void onClickCloseSwitchTip() {
        // Closing the tip counts as no operation, the same as letting the hide timer run out.
        mHostFragment.tvLineInfo.setTag(null);
        mHostFragment.rlNetSwitchTip.setVisibility(View.GONE);
        if (switchNetTipTimer != null) {
            switchNetTipTimer.cancel();
        }
        setNetSwitchNextTime(false);
    }

    public void setSwitchLine(boolean switchLine) {
        this.isSwitchLine = switchLine;
    }

    public void onLineSwitchError(int code) {
        // Only a switch this presenter started is reported. The failed line is not saved, so the
        // stored name stays the previous one.
        if (isSwitchLine) {
            statisticsThreeLineSwitch2(false, code);
            isSwitchLine = false;
        }
    }

    public void onLineSwitched() {
        // Success saves the line so firstInitCurrLine restores it next time; statistics run first
        // so they still read the old saved name.
        if (isSwitchLine && currentLine != null) {
            ToastHelper.show("已切换线路：" + PadLineHelper.getInstance().getNameByLineName(currentLine.getLineName()));
            statisticsThreeLineSwitch2(true, 0);
            saveCurrentLine();

            isSwitchLine = false;
        }
    }

    public void check2TestNetworkDelay(int nodeIndex) {
        // Forwards the node index together with switchLineDataCorrect to the detector.
        mLinesDelayDetector.check2TestNetworkDelay(nodeIndex, switchLineDataCorrect);
    }

    public void onClickSwitchLines() {
        // Applies the suggestion stored in the tag, if any, and marks a switch; this method does
        // not restart the player itself.
        isSwitchLine = true;
        mHostFragment.rlNetSwitchTip.setVisibility(View.GONE);
        if (switchNetTipTimer != null) {
            switchNetTipTimer.cancel();
        }
        if (mHostFragment.tvLineInfo.getTag() instanceof SwitchLineBean) {
            SwitchLineBean selectLine = (SwitchLineBean) mHostFragment.tvLineInfo.getTag();
            setCurrentLine(selectLine);
            mHostFragment.tvLineInfo.setTag(null);
        }
        ToastHelper.show("正在为您切换网络");
    }

    public void onPadItemSelected() {
        // Choosing another pad counts as a switch for scheduling and revalidates the line data for
        // the new pad. currentLine is nulled so the next initLine restores that pad's saved line.
        if (mHostFragment.rlNetSwitchTip != null) {
            mHostFragment.rlNetSwitchTip.setVisibility(View.GONE);
        }
        if (switchNetTipTimer != null) {
            switchNetTipTimer.cancel();
        }
        //切换云机时，状态消零，计时器重新计时
        setNetSwitchNextTime(true);

        checkIdcDomainCorrect();
        clearDomainCorrect2();
        checkIdcDomainCorrect2();

        //选择云机，重新测速
        mLinesDelayDetector.onPadItemSelected();

        //选择云机后，重置线路为初始状态，使用上一次保存的状态作为默认的控制初始化线路
        currentLine = null;
        isSwitchLine = false;
    }
}
