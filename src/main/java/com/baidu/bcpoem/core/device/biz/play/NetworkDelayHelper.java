/*
 * Turns a measured network delay into the latency label, icon, text colour and background of the
 * play screen. Each call rewrites the label text, then sorts the delay into one of three levels.
 * The icon and colours are redrawn only when that level or the Wi-Fi state differs from the last
 * call, which the helper keeps in mDelayed and mIsWifi.
 */
package com.baidu.bcpoem.core.device.biz.play;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.helper.PadLineHelper;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;

public class NetworkDelayHelper {

    /**
     * Null until the first setNetworkInfo call. That call can never match it, so the first call
     * always draws the icon and colours.
     */
    public Delayed mDelayed;
    public boolean mIsWifi = false;

    public enum Delayed {
        SMOOTH,
        SLOW,
        BLOCK;
    }

    /**
     * Does nothing once the fragment is detached, because getResources needs an attached fragment.
     * The bounds are set explicitly because setCompoundDrawables draws nothing without them.
     */
    private void setNetworkIcon(SwPlayFragment swPlayFragment, int id, TextView tv) {
        if (!swPlayFragment.isAdded()) {
            return;
        }
        Drawable network = swPlayFragment.getResources().getDrawable(id);
        network.setBounds(0, 0,
                network.getMinimumWidth(),
                network.getMinimumHeight());
        tv.setCompoundDrawables(network, null, null, null);
    }

    /**
     * 设置网络信息
     *
     * @param swPlayFragment 根据代码逻辑，此对象必存在，不为null
     * @param delay          网络延迟
     */
    public void setNetworkInfo(SwPlayFragment swPlayFragment, int delay, TextView networkInfo, View textDelayBackground, String lineName) {
        //是否是wifi
        boolean isWifi = AbstractNetworkHelper.isWifi(swPlayFragment.getContext());
        // The shown value is capped: 700ms displays as "500ms", while 320ms displays as 320ms. The
        // level below still uses the real delay.
        if (delay >= 500) {
            networkInfo.setText(String.format("%s %sms", PadLineHelper.getInstance().getNameByLineName(lineName),500));
        } else {
            networkInfo.setText(String.format("%s %sms", PadLineHelper.getInstance().getNameByLineName(lineName),delay));
        }
        Delayed nDelayed;
        // 60 or less is SMOOTH, 61 to 130 is SLOW, and above that is BLOCK. For example, 90ms is
        // SLOW and 131ms is BLOCK.
        if (delay <= 60) {
            nDelayed = Delayed.SMOOTH;
        } else if (delay <= 130) {
            nDelayed = Delayed.SLOW;
        } else {
            nDelayed = Delayed.BLOCK;
        }
        // Both the level and the Wi-Fi flag must match for the early return. A switch from Wi-Fi
        // to mobile data at the same level still redraws, because the icon differs between the
        // two.
        if (mDelayed == nDelayed && mIsWifi == isWifi) {
            // 网络连接状态不变，无需刷新UI，否则会闪屏
            return;
        }
        mDelayed = nDelayed;
        mIsWifi = isWifi;
        switch (mDelayed) {
            case SMOOTH:
                setNetworkIcon(swPlayFragment, mIsWifi ? R.drawable.device_icon_network_wifi1 : R.drawable.device_icon_network_flow1, networkInfo);
                // Colour and background lookups go through getResources only while the fragment is
                // added. The icon call above checks this itself.
                if (swPlayFragment.isAdded()) {
                    networkInfo.setTextColor(swPlayFragment.getResources().getColor(R.color.basic_delay_color_l));
                }
                if (swPlayFragment.isAdded()) {
                    textDelayBackground.setBackground(swPlayFragment.getResources().getDrawable(R.drawable.device_bg_pad_line_04d1b5));
                }
                break;
            case SLOW:
                setNetworkIcon(swPlayFragment, mIsWifi ? R.drawable.device_icon_network_wifi2 : R.drawable.device_icon_network_flow2, networkInfo);
                if (swPlayFragment.isAdded()) {
                    networkInfo.setTextColor(swPlayFragment.getResources().getColor(R.color.basic_delay_color_m));
                }
                if (swPlayFragment.isAdded()) {
                    textDelayBackground.setBackground(swPlayFragment.getResources().getDrawable(R.drawable.device_bg_pad_line_f5a623));
                }
                break;
            case BLOCK:
                setNetworkIcon(swPlayFragment, mIsWifi ? R.drawable.device_icon_network_wifi3 : R.drawable.device_icon_network_flow3, networkInfo);
                if (swPlayFragment.isAdded()) {
                    networkInfo.setTextColor(swPlayFragment.getResources().getColor(R.color.device_delay_color));
                }
                if (swPlayFragment.isAdded()) {
                    textDelayBackground.setBackground(swPlayFragment.getResources().getDrawable(R.drawable.device_bg_pad_line_f98a8c));
                }
                break;
            default:
                break;
        }
    }
}
