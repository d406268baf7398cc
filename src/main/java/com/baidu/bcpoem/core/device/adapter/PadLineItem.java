/*
 * Renders one switchable network line and colours it by measured latency. onUpdateViews resets the
 * row to a neutral white style and starts a delay check through PadLineHelper for this line and
 * the callback's pad code, passing this item as the DelayCallback. It also marks the row checked
 * when it matches the callback's selected line. delayTime takes a line bean with a measured time,
 * appends the time to the text and switches the background, icon and text colour by latency range.
 * The callback owns the selection; this item only shows it and reports taps.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.bean.ExSwitchLineBean;
import com.baidu.bcpoem.core.device.bean.SwitchLineBean;
import com.baidu.bcpoem.core.device.helper.PadLineHelper;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;

/**
 * 调度列表item
 */
public class PadLineItem implements AdapterItem<ExSwitchLineBean>, PadLineHelper.DelayCallback {

    @BindView(R.id.ct_line)
    public AppCompatCheckedTextView ctLine;
    @BindView(R.id.tv_line)
    public TextView tvLine;

    public interface Callback {
        /**
         * 选择线路
         *
         * @param exSwitchLineBean 线路
         */
        void selectLine(final ExSwitchLineBean exSwitchLineBean);

        /**
         * 获取当前选择的线路
         *
         * @return 线路
         */
        ExSwitchLineBean getSelectLine();

        /**
         * 获取云手机编号
         *
         * @return 编号
         */
        String getPadCode();
    }

    public Callback callback;

    public PadLineItem(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_pad_line;
    }

    @Override
    public void initItemViews(View itemView) {

    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(final ExSwitchLineBean model, int position) {
        // Resets colour, background and icon to the neutral level-4 state on every bind so a
        // reused row does not keep an earlier line's latency style.
        tvLine.setTextColor(Color.WHITE);
        ctLine.setBackground(ctLine.getResources().getDrawable(R.drawable.device_bg_pad_line_ffffff));
        boolean isWifi = AbstractNetworkHelper.isWifi(SingletonHolder.application);
        // The icon set follows the current connection: wifi drawables on Wi-Fi, flow drawables
        // otherwise. delayTime makes the same choice.
        setNetworkIcon(tvLine, tvLine.getResources(), isWifi ? R.drawable.device_icon_network_wifi4 : R.drawable.device_icon_network_flow4);
        tvLine.setText(model.getLineInfo());
        // The cast requires tvLine's parent to be a FrameLayout. The text stays centred until a
        // latency is shown.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tvLine.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        tvLine.setLayoutParams(lp);
        // 检测延时
        final int packageSize = (Integer) CCSPUtil.get(SingletonHolder.application, "net_test_package_size", Integer.valueOf(8));
        // Without a callback, no delay check starts and the row stays neutral and has no click
        // handling.
        if (null != callback) {
            PadLineHelper.getInstance().startCheckLineDelayTask(model, callback.getPadCode(), packageSize, this);
            SwitchLineBean selectSwitchLine = callback.getSelectLine();
            // With no selection, the row whose line name equals "" is checked; otherwise rows are
            // matched by line name.
            boolean isSelect = (null == selectSwitchLine && "".equals(model.getLineName())) || (null != selectSwitchLine && model.getLineName().equals(selectSwitchLine.getLineName()));
            ctLine.setChecked(isSelect);
            ctLine.setOnClickListener(v -> {
                // Tapping a row that is already checked does nothing. Otherwise the row is checked
                // locally before the callback is told, so the tick shows without waiting for a
                // rebind.
                if (ctLine.isChecked()) {
                    return;
                }
                ctLine.setChecked(!ctLine.isChecked());
                callback.selectLine(model);
            });
        }
    }

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables, unlike its
     * WithIntrinsicBounds variant, relies on bounds already being set.
     */
    private void setNetworkIcon(final TextView textView, final Resources resources, final int resId) {
        final Drawable drawable = resources.getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void delayTime(final ExSwitchLineBean exSwitchLineBean) {
        // After unbind these views are null, so a result that arrives then is ignored.
        if (null == tvLine || null == ctLine) {
            return;
        }
        int time = exSwitchLineBean.getTime();
        // A negative time is ignored, which leaves the neutral style in place.
        if (time < 0) {
            return;
        }
        // Only the displayed number is capped at 500, while the colour bands use the raw value: a
        // time of 820 shows "500ms" and gets the last band.
        tvLine.setText(String.format("%s %sms", exSwitchLineBean.getLineInfo(), Math.min(time, 500)));
        boolean isWifi = AbstractNetworkHelper.isWifi(SingletonHolder.application);
        // 0 - 60
        if (time <= 60) {
            // Bands include their upper limit: 60 ms lands here, 61 goes to the middle band and
            // 131 to the last.
            ctLine.setBackground(ctLine.getResources().getDrawable(R.drawable.device_bg_pad_line_04d1b5));
            setNetworkIcon(tvLine, tvLine.getResources(), isWifi ? R.drawable.device_icon_network_wifi1 : R.drawable.device_icon_network_flow1);
            tvLine.setTextColor(tvLine.getResources().getColor(R.color.basic_delay_color_l));
        } else if (time <= 130) {  // 61 - 130
            ctLine.setBackground(ctLine.getResources().getDrawable(R.drawable.device_bg_pad_line_f5a623));
            setNetworkIcon(tvLine, tvLine.getResources(), isWifi ? R.drawable.device_icon_network_wifi2 : R.drawable.device_icon_network_flow2);
            tvLine.setTextColor(tvLine.getResources().getColor(R.color.basic_delay_color_m));
        } else { // > 130
            ctLine.setBackground(ctLine.getResources().getDrawable(R.drawable.device_bg_pad_line_f98a8c));
            setNetworkIcon(tvLine, tvLine.getResources(), isWifi ? R.drawable.device_icon_network_wifi3 : R.drawable.device_icon_network_flow3);
            tvLine.setTextColor(tvLine.getResources().getColor(R.color.device_delay_color));
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tvLine.getLayoutParams();
        // Once a latency is shown, the text is aligned to the start and centred vertically,
        // replacing the centre gravity set in onUpdateViews.
        lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        tvLine.setLayoutParams(lp);
    }
}
