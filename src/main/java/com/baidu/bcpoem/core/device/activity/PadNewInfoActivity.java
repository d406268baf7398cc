package com.baidu.bcpoem.core.device.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.base.uibase.activity.BaseActivity;
import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.basic.bean.BrandModelBean;
import com.baidu.bcpoem.basic.bean.DeviceInfoBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.adapter.BrandItem;
import com.baidu.bcpoem.core.device.adapter.ModelItem;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * One-click new phone: for one pad (from its manage panel) or the pads picked in batch
 * operations, the user ticks which identities to renew (IMEI, Android ID, WiFi MAC, serial) and
 * may pick a new brand and model; instance-new then gives the pads those new identities. On
 * success the pads' codes go back as "successList".
 */
public class PadNewInfoActivity extends BaseActivity {
    public static final String PAD_TAG = "pad";

    public TextView tvSelectedCount;
    public TextView tvDeviceNames;
    public TextView tvSelect;
    public LinearLayout llSelectPad;
    public TextView tvImeiHint;
    public TextView tvImei;
    public CheckBox cbImei;
    public LinearLayout rlBtnImei;
    public TextView tvAndroidIdHint;
    public TextView tvAndroidId;
    public CheckBox cbAndroidId;
    public LinearLayout rlBtnAndroidId;
    public TextView tvWifiMacHint;
    public TextView tvWifiMac;
    public CheckBox cbWifiMac;
    public LinearLayout rlBtnWifiMac;
    public TextView tvIndexCodeHint;
    public TextView tvIndexCode;
    public CheckBox cbIndexCode;
    public LinearLayout rlBtnIndexCode;
    public TextView tvPhoneBrand;
    public TextView tvPhoneModelHint;
    public TextView tvPhoneModel;
    public CheckBox cbPhoneModel;
    public LinearLayout rlBtnPhoneModel;
    public TextView btnNewInfo;
    public LinearLayout llNewInfo;
    public RelativeLayout rlNotice;
    public View ivLine1;
    public FrameLayout topDot1;
    public TextView topText1;
    public FrameLayout topDot2;
    public TextView topText2;

    public final List<GroupPadDetailBean> pads = new ArrayList<>();
    public final List<BrandModelBean> brands = new ArrayList<>();
    public BrandModelBean selectedBrand;
    public BrandModelBean.ModelBean selectedModel;
    public boolean singlePad;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public static Intent getStartIntent(Context context, PadBean padBean) {
        Intent intent = new Intent(context, PadNewInfoActivity.class);
        intent.putExtra(PAD_TAG, (Parcelable) padBean);
        return intent;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_pad_new_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PadBean padBean = getIntent().getParcelableExtra(PAD_TAG);
        singlePad = padBean != null;
        if (singlePad) {
            pads.add(padBean);
        } else if (DeviceGlobalDataHolder.instance().getBatchOpDeviceBean() != null) {
            pads.addAll(DeviceGlobalDataHolder.instance().getBatchOpDeviceBean());
        }
        showPads();
        if (singlePad) {
            loadDeviceInfo(padBean.getInstanceCode());
        }
        loadModels();
    }

    private void showPads() {
        tvSelectedCount.setText(String.valueOf(pads.size()));
        StringBuilder names = new StringBuilder();
        for (GroupPadDetailBean pad : pads) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(TextUtils.isEmpty(pad.getUserInstanceName()) ? pad.getInstanceCode() : pad.getUserInstanceName());
        }
        tvDeviceNames.setText(names);
    }

    private void loadDeviceInfo(String instanceCode) {
        disposables.add(DataManager.instance().getDeviceInfo(instanceCode)
                .subscribeWith(new ObjectObserver<DeviceInfoBean>("getDeviceInfo", DeviceInfoBean.class) {
                    @Override
                    public void onSuccess(DeviceInfoBean info) {
                        if (info == null || isFinishing()) {
                            return;
                        }
                        tvImei.setText(info.getImei());
                        tvAndroidId.setText(info.getAndroidId());
                        tvWifiMac.setText(info.getWifiMac());
                        tvIndexCode.setText(info.getSerial());
                        tvPhoneBrand.setText(info.getBrandName());
                        tvPhoneModel.setText(info.getModelName());
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                    }
                }));
    }

    private void loadModels() {
        disposables.add(DataManager.instance().getMobileModelList()
                .subscribeWith(new ListObserver<BrandModelBean>("getMobileModelList", BrandModelBean.class) {
                    @Override
                    public void onSuccess(List<BrandModelBean> list) {
                        brands.clear();
                        if (list != null) {
                            brands.addAll(list);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                    }
                }));
    }

    /** Brands first, then the picked brand's models, as lists in a dialog. */
    private void pickModel() {
        if (brands.isEmpty()) {
            ToastHelper.show("暂无可选机型");
            return;
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(list).show();
        list.setAdapter(new BaseRvAdapter<BrandModelBean>(brands) {
            @Override
            public AdapterItem<BrandModelBean> onCreateItem(int viewType) {
                return new BrandItem(new BrandItem.ItemCallback() {
                    @Override
                    public void brandSelected(BrandModelBean model, int pos) {
                        selectedBrand = model;
                        list.setAdapter(modelAdapter(dialog));
                    }

                    @Override
                    public BrandModelBean getSelectBrand() {
                        return selectedBrand;
                    }
                });
            }
        });
    }

    private BaseRvAdapter<BrandModelBean.ModelBean> modelAdapter(AlertDialog dialog) {
        return new BaseRvAdapter<BrandModelBean.ModelBean>(selectedBrand.getModelList()) {
            @Override
            public AdapterItem<BrandModelBean.ModelBean> onCreateItem(int viewType) {
                return new ModelItem(new ModelItem.ItemCallback() {
                    @Override
                    public void modelSelected(BrandModelBean.ModelBean modelBean, int position) {
                        selectedModel = modelBean;
                        tvPhoneBrand.setText(selectedBrand.getBrand());
                        tvPhoneModel.setText(modelBean.getModel());
                        cbPhoneModel.setChecked(true);
                        dialog.dismiss();
                    }

                    @Override
                    public BrandModelBean.ModelBean getSelectModel() {
                        return selectedModel;
                    }
                });
            }
        };
    }

    /** The identities to renew, comma-joined: imei, androidId, wifiMac, serial. */
    public String getInfoCodes() {
        List<String> codes = new ArrayList<>();
        if (cbImei.isChecked()) codes.add("imei");
        if (cbAndroidId.isChecked()) codes.add("androidId");
        if (cbWifiMac.isChecked()) codes.add("wifiMac");
        if (cbIndexCode.isChecked()) codes.add("serial");
        return TextUtils.join(",", codes);
    }

    private void submit() {
        if (pads.isEmpty()) {
            ToastHelper.show("请选择云手机");
            return;
        }
        boolean changeModel = cbPhoneModel.isChecked() && selectedModel != null;
        String infoCodes = getInfoCodes();
        if (TextUtils.isEmpty(infoCodes) && !changeModel) {
            ToastHelper.show("请选择要更新的信息");
            return;
        }
        ArrayList<String> codes = new ArrayList<>();
        for (GroupPadDetailBean pad : pads) {
            codes.add(pad.getInstanceCode());
        }
        llNewInfo.setEnabled(false);
        disposables.add(DataManager.instance().batchOpRenewPadInfo(codes, infoCodes,
                changeModel ? selectedBrand.getBrand() : null,
                changeModel ? selectedModel.getModel() : null,
                changeModel ? selectedModel.getManufacturer() : null)
                .subscribeWith(new ObjectObserver<Object>("batchOpRenewPadInfo") {
                    @Override
                    public void onSuccess(Object result) {
                        ToastHelper.show("一键新机成功");
                        Intent data = new Intent();
                        data.putStringArrayListExtra("successList", codes);
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        llNewInfo.setEnabled(true);
                        ToastHelper.show(msg);
                    }
                }));
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_select) {
            if (singlePad) {
                startActivity(BatchOpSelectPadsActivity.getStartIntent(this, 3));
            }
            finish();
        } else if (id == R.id.rl_btn_imei) {
            cbImei.toggle();
        } else if (id == R.id.rl_btn_android_id) {
            cbAndroidId.toggle();
        } else if (id == R.id.rl_btn_wifi_mac) {
            cbWifiMac.toggle();
        } else if (id == R.id.rl_btn_index_code) {
            cbIndexCode.toggle();
        } else if (id == R.id.tv_phone_brand || id == R.id.tv_phone_model || id == R.id.fl_phone_model) {
            pickModel();
        } else if (id == R.id.ll_new_info) {
            submit();
        } else if (id == R.id.rl_notice) {
            rlNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
