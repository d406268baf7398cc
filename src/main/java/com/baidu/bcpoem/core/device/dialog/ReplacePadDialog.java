/*
 * Shows a confirmation dialog for replacing a pad, with a checkbox row whose state is saved to
 * preferences under "dialog_replace_pad" and passed to OnReplacePadListener when OK is pressed.
 * Callers build the argument Bundle with getArgumentsBundle. initOrRestoreState copies padType and
 * padGrade out of that Bundle, and inflateView uses padType to hide the checkbox row for "IOS".
 * The checkbox starts from the stored flag. The window has no title, a transparent background, and
 * a width of screen width minus 74dp.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

public class ReplacePadDialog extends BaseDialog {

    /**
     * checked is the checkbox state at the moment OK was pressed, the same value that was just
     * written to preferences.
     */
    public interface OnReplacePadListener {
        void replacePad(boolean checked);
    }


    @BindView(R.id.check_box)
    public CheckBox mCheckBox;
    @BindView(R.id.check_show_bar)
    public LinearLayout mCheckShowBar;
    @BindView(R.id.tv_cancel)
    public TextView mCancelView;
    @BindView(R.id.tv_ok)
    public TextView mOkView;

    public OnReplacePadListener padListener;
    public String padType;
    public String padGrade;


    /**
     * The keys must match the ones read in initOrRestoreState, and either value may be null.
     */
    public Bundle getArgumentsBundle(String padType, String padGrade) {
        Bundle args = new Bundle();
        args.putString("padType", padType);
        args.putString("padGrade", padGrade);
        return args;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_replace_pad;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ios不显示勾选不再提醒
        if (TextUtils.equals("IOS", this.padType)) {
            mCheckShowBar.setVisibility(View.GONE);
        } else {
            mCheckShowBar.setVisibility(View.VISIBLE);
        }
        // The stored value is cast to Boolean, and true is passed as the default, so the box
        // starts ticked until a value has been saved.
        mCheckBox.setChecked((Boolean) CCSPUtil.get(SingletonHolder.application, "dialog_replace_pad", true));
    }

    @Override
    public void initBefore() {
        //设置无标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            //去掉4周圆角黑色背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void initOrRestoreState(Bundle bundle) {
        // Reads the two keys written by getArgumentsBundle, and a key that is absent becomes null.
        this.padType = bundle.getString("padType");
        this.padGrade = bundle.getString("padGrade");
    }

    @Override
    public void setWindow() {
        super.setWindow();
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // Width is the screen width minus 74dp converted to pixels. For example, on a
            // 1080px-wide screen where dip2px returns 222, the width is 858px. Height keeps the
            // window's current height attribute.
            window.setLayout(dm.widthPixels - DpToPxUtil.dip2px(SingletonHolder.application, 74), getDialog().getWindow().getAttributes().height);
        }
    }

    @OnClick({R.id.check_show_bar, R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        // Every button is ignored while ClickUtil reports a fast double click, in addition to the
        // binding's own debouncing listener.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.check_show_bar) {
            // A tap anywhere on the row toggles the box, so the whole row works as the checkbox's
            // label.
            mCheckBox.setChecked(!mCheckBox.isChecked());
        } else if (id == R.id.tv_cancel) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        } else if (id == R.id.tv_ok) {
            if(getDialog() != null) {
                getDialog().dismiss();
            }
            boolean checked = mCheckBox.isChecked();
            // Preferences are written before the listener runs, so a listener that reads
            // "dialog_replace_pad" already sees the new value.
            CCSPUtil.put(SingletonHolder.application, "dialog_replace_pad", checked);
            // The listener is optional. Without it, OK only dismisses and saves the flag.
            if (this.padListener != null) {
                this.padListener.replacePad(checked);
            }
        }
    }

    public void setPadListener(OnReplacePadListener padListener) {
        this.padListener = padListener;
    }


}
