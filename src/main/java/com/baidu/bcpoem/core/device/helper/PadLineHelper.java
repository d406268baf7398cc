/*
 * Builds the list of network lines that a connection can switch between and measures each line's
 * delay in the background. createLineList yields one entry for each line present in the control
 * info, each holding a delay of -1 until measured. startCheckLineDelayTask probes one entry off
 * the main thread, stores the result on it, notifies the caller and appends the result to a log
 * file. All probes share one CompositeDisposable, so stopAllCheckLineDelayTask cancels every probe
 * still pending.
 */
package com.baidu.bcpoem.core.device.helper;

import android.text.TextUtils;

import com.baidu.bcpoem.base.utils.LocationUtils;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.ControlInfoBean;
import com.baidu.bcpoem.basic.helper.NetDelayHelper;
import com.baidu.bcpoem.core.device.IpPortUtil;
import com.baidu.bcpoem.core.device.bean.ExSwitchLineBean;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;


import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PadLineHelper {

    public static PadLineHelper mHelper;

    /**
     * Lazily creates the shared instance on the first call and returns it afterwards.
     */
    public static PadLineHelper getInstance() {
        if (mHelper == null) {
            mHelper = new PadLineHelper();
        }
        return mHelper;
    }

    /**
     * Receives an entry on the main thread after its measured delay has been stored on it.
     */
    public interface DelayCallback {
        void delayTime(ExSwitchLineBean bean);
    }

    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    /**
     * Entries are added in the fixed order default, ctLine, cmccLine, cuLine, each only when its
     * address in data is non-empty; data with only a control IP and a cmcc line gives two entries.
     * The default entry uses an empty line key.
     */
    public List<ExSwitchLineBean> createLineList(ControlInfoBean data, String defaultLineName,
                                                 String ctCheckLineName, String cmccCheckLineName, String cuCheckLineName) {
        List<ExSwitchLineBean> mInfoList = new ArrayList<>();
        if (!TextUtils.isEmpty(data.getControlIp())) {
            ExSwitchLineBean defaultLine = new ExSwitchLineBean(getNameByLineName(""),
                    "", -1, defaultLineName);
            mInfoList.add(defaultLine);
        }
        if (!TextUtils.isEmpty(data.getCtLine())) {
            ExSwitchLineBean ct = new ExSwitchLineBean(getNameByLineName("ctLine"),
                    "ctLine", -1, ctCheckLineName);
            mInfoList.add(ct);
        }

        if (!TextUtils.isEmpty(data.getCmccLine())) {
            ExSwitchLineBean cmcc = new ExSwitchLineBean(getNameByLineName("cmccLine"),
                    "cmccLine", -1, cmccCheckLineName);
            mInfoList.add(cmcc);
        }
        if (!TextUtils.isEmpty(data.getCuLine())) {
            ExSwitchLineBean cu = new ExSwitchLineBean(getNameByLineName("cuLine"),
                    "cuLine", -1, cuCheckLineName);
            mInfoList.add(cu);
        }
        return mInfoList;
    }

    /**
     * The empty key and any unrecognised key keep the default label.
     */
    public String getNameByLineName(String line) {
        String name = "默认";
        switch (line) {
            case "cmccLine":
                name = "移动";
                break;
            case "cuLine":
                name = "联通";
                break;
            case "ctLine":
                name = "电信";
                break;
            default:
                break;
        }
        return name;
    }

    public void startCheckLineDelayTask(ExSwitchLineBean bean, String option, int taskCount,
                                        DelayCallback delayCallback) {
        String line = bean.getLine();
        // The delay is measured on an io thread for the host and port parsed from the line key,
        // with taskCount and option passed through, and is delivered on the main thread.
        Disposable mDisposable = Flowable.create((FlowableEmitter<Integer> aEmitter) -> {
                    Rlog.d("switchLine", "test line");
                    Integer result = NetDelayHelper.getNetDelay(IpPortUtil.getIp(line),
                            IpPortUtil.getPort(line), taskCount, option, line);
                    aEmitter.onNext(result);
                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // The bean is updated before the callback so the callback sees the new delay;
                    // the file line is the line info and the delay separated by a space, ending in
                    // CRLF.
                    bean.setTime(integer);
                    String record = String.format("%s %s", bean.getLineInfo(), integer);
                    Rlog.d("switchLine", record);
                    if (null != delayCallback) {
                        delayCallback.delayTime(bean);
                    }
                    FileUtils.writeTextToFile(record + "\r\n",
                            LocationUtils.getInstance(SingletonHolder.application)
                                    .getThreeLineSwitchPath());
                }, throwable -> {
                    // Errors are only logged, so the bean keeps its previous time and the callback
                    // is not invoked.
                    Rlog.e("switchLine", throwable.getMessage());
                });
        mCompositeDisposable.add(mDisposable);
    }

    public void stopAllCheckLineDelayTask() {
        // clear disposes every tracked probe but, unlike dispose, leaves the container usable for
        // later probes.
        mCompositeDisposable.clear();
    }
}
