/*
 * Shows one row per PadBean with its name and a status badge, and lets the user switch to another
 * pad. padCode marks the current pad, and its row is highlighted. A successful click moves padCode
 * to the clicked pad and reports the bean and position through DeviceSelectListener. A click is
 * refused with a toast when the pad's status is 0, its maintenance status is 1, or it has expired
 * relative to timeStamp and GlobalUtil.padListCountTimer. The setters only store new values and do
 * not notify the RecyclerView.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

public class PlayerDeviceListAdapter extends RecyclerView.Adapter<PlayerDeviceListAdapter.DevListViewHolder> {
    public Context mContext;
    public List<PadBean> padBeanList;
    /**
     * Instance code of the current pad, compared with PadBean.getInstanceCode to pick the
     * highlighted row. While it is null, no row is highlighted.
     */
    public String padCode;
    /**
     * Reference time for the expiry check in the click handler, used together with
     * GlobalUtil.padListCountTimer.
     */
    public long timeStamp;
    public DeviceSelectListener mListener = null;

    public interface DeviceSelectListener {
        void onSelectPosition(PadBean padBean, int position);
    }

    public PlayerDeviceListAdapter(Context context, List<PadBean> padBeanList, String padCode, long timeStamp) {
        this.mContext = context;
        this.padBeanList = padBeanList;
        this.padCode = padCode;
        this.timeStamp = timeStamp;
    }

    @Override
    public int getItemCount() {
        return this.padBeanList.size();
    }

    public void setDeviceSelectListener(DeviceSelectListener deviceSelectListener) {
        this.mListener = deviceSelectListener;
    }

    public void setPadBeanList(List<PadBean> padBeanList) {
        this.padBeanList = padBeanList;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    @Override
    public void onBindViewHolder(DevListViewHolder devListViewHolder, final int position) {
        Rlog.d("PadListDialog", " deviceListAdapter onBindViewHolder ");
        // With a null or empty list the row is left as inflated.
        if (this.padBeanList == null || this.padBeanList.size() == 0) {
            return;
        }
        final PadBean padBean = this.padBeanList.get(position);
        devListViewHolder.tvPadName.setText(padBean.getPadName());
        // The raw status number is only a placeholder: every branch below either overwrites this
        // text or hides the view.
        devListViewHolder.tvPadStatus.setText(padBean.getPadStatus() + "");
        // Branch order sets priority. Maintenance wins over status 0, and status 0 wins over the
        // grant values "1" and "2". For example, a pad with maintStatus 1 and padStatus 0 shows
        // the maintenance badge. Every branch sets visibility and name color, so a recycled holder
        // keeps no stale badge.
        if (padBean.getMaintStatus() == 1) {
            devListViewHolder.tvPadStatus.setVisibility(View.VISIBLE);
            devListViewHolder.tvPadStatus.setText("维护中");
            devListViewHolder.tvPadStatus.setBackgroundResource(R.drawable.device_pad_status_bg_gray);
            devListViewHolder.tvPadStatus.setTextColor(this.mContext.getResources().getColor(R.color.device_status_gray));
            devListViewHolder.tvPadName.setTextColor(this.mContext.getResources().getColor(R.color.device_pad_name_gray));
        } else if (padBean.getPadStatus() == 0) {
            devListViewHolder.tvPadStatus.setVisibility(View.VISIBLE);
            devListViewHolder.tvPadStatus.setText("故障中");
            devListViewHolder.tvPadStatus.setTextColor(this.mContext.getResources().getColor(R.color.device_status_gray));
            devListViewHolder.tvPadStatus.setBackgroundResource(R.drawable.device_pad_status_bg_gray);
            devListViewHolder.tvPadName.setTextColor(this.mContext.getResources().getColor(R.color.device_pad_name_gray));
        } else if ("1".equals(padBean.getPadGrantStatus())) {
            devListViewHolder.tvPadStatus.setVisibility(View.VISIBLE);
            devListViewHolder.tvPadStatus.setText("已授权");
            devListViewHolder.tvPadStatus.setBackgroundResource(R.drawable.device_pad_status_bg_yellow);
            devListViewHolder.tvPadStatus.setTextColor(this.mContext.getResources().getColor(R.color.base_white));
            devListViewHolder.tvPadName.setTextColor(this.mContext.getResources().getColor(R.color.device_menu_default_txt));
        } else if ("2".equals(padBean.getPadGrantStatus())) {
            devListViewHolder.tvPadStatus.setVisibility(View.VISIBLE);
            devListViewHolder.tvPadStatus.setText("被授权");
            devListViewHolder.tvPadStatus.setBackgroundResource(R.drawable.device_pad_status_bg_yellow);
            devListViewHolder.tvPadStatus.setTextColor(this.mContext.getResources().getColor(R.color.base_white));
            devListViewHolder.tvPadName.setTextColor(this.mContext.getResources().getColor(R.color.device_menu_default_txt));
        } else {
            devListViewHolder.tvPadStatus.setVisibility(View.GONE);
            devListViewHolder.tvPadName.setTextColor(this.mContext.getResources().getColor(R.color.device_menu_default_txt));
        }
        // Reset first because the holder may come from a previously selected row. A match then
        // overrides the name color set above.
        devListViewHolder.tvPadName.setSelected(false);
        if (this.padCode != null && this.padCode.equals(padBean.getInstanceCode())) {
            devListViewHolder.tvPadName.setSelected(true);
            devListViewHolder.tvPadName.setTextColor(this.mContext.getResources().getColor(R.color.base_app_common_color));
        }
        // The click checks put status 0 before maintenance, the reverse of the badge order. For
        // the expiry test, an expire time of 10000 with timeStamp 8000 and padListCountTimer 3000
        // gives -1000, so the switch is refused.
        devListViewHolder.tvPadName.setOnClickListener(view -> {
            if (padBean.getPadStatus() == 0) {
                ToastHelper.show("切换失败，云手机故障中");
            } else if (padBean.getMaintStatus() == 1) {
                ToastHelper.show("切换失败，云手机维护中");
            } else if (padBean.getExpireTimeLong() - PlayerDeviceListAdapter.this.timeStamp - GlobalUtil.padListCountTimer < 0) {
                ToastHelper.show("切换失败，云手机已到期");
            } else {
                // padCode is replaced before the listener runs, so the listener already sees the
                // new selection.
                PlayerDeviceListAdapter.this.notifyDataSetChanged();
                PlayerDeviceListAdapter.this.padCode = padBean.getInstanceCode();
                if (PlayerDeviceListAdapter.this.mListener != null) {
                    // position is the one captured when this row was bound.
                    PlayerDeviceListAdapter.this.mListener.onSelectPosition(padBean, position);
                }
            }
        });
    }

    @Override
    public DevListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed so
        // the root's layout params are resolved.
        return new DevListViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.device_item_device_list, viewGroup, false));
    }

    /**
     * Inner holder whose constructor fills tvPadName and tvPadStatus through the matching binding
     * class.
     */
    public class DevListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pad_name)
        public TextView tvPadName;
        @BindView(R.id.tv_pad_status)
        public TextView tvPadStatus;

        public DevListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
