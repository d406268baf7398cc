/*
 * Shows a list of device switch entries in a RecyclerView, one row per DeviceSwitchStatusBean with
 * a name, a type icon and a switch icon. The adapter keeps its own list: setData replaces the
 * contents, appendData extends them, and every mutator calls notifyDataSetChanged. A row click
 * reads the position stored in the row's tag and passes that item's position, user pad id and
 * current status to the SwitchChanged listener. changeStatusByPosition and changedParentStatus
 * then let the caller update the stored statuses; the adapter never calls them itself.
 */
package com.baidu.bcpoem.core.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.common.bean.DeviceSwitchStatusBean;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class DeviceSwitchAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
    public Context mContext;
    /**
     * The adapter owns this list and never swaps the reference; getData returns this same list, so
     * a caller that edits it changes the rows without any notify call.
     */
    public List<DeviceSwitchStatusBean> data = new ArrayList<>();
    public SwitchChanged changedListenner;

    public DeviceSwitchAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null argument adds nothing but still triggers a full refresh.
     */
    public void appendData(List<DeviceSwitchStatusBean> toAppend) {
        if (toAppend != null) {
            this.data.addAll(toAppend);
        }
        notifyDataSetChanged();
    }

    /**
     * Positions at or past the list size are ignored. A status of "1" becomes "0"; any other
     * value, including null, becomes "1".
     */
    public void changeStatusByPosition(int position) {
        if (this.data.size() > position) {
            String changedStatus = "1".equals(data.get(position).getSwitchStatus()) ? "0" : "1";
            this.data.get(position).setSwitchStatus(changedStatus);
            notifyDataSetChanged();
        }
    }

    /**
     * Writes the same parent status into every item; onBindViewHolder uses it to pick between the
     * chosen and the lost-choose icon.
     */
    public void changedParentStatus(String changedTag) {
        for (DeviceSwitchStatusBean deviceSwitchStatusBean : data) {
            deviceSwitchStatusBean.setParentSwitchStatus(changedTag);
        }
        notifyDataSetChanged();
    }

    public List<DeviceSwitchStatusBean> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public void onClick(View v) {
        if (changedListenner != null) {
            // The tag is the position written in onBindViewHolder, and the status passed on is the
            // stored value before any change.
            int position = (int) v.getTag();
            changedListenner.updatePadStatus(position, this.data.get(position).getUserPadId(), this.data.get(position).getSwitchStatus());
        } else {
            // Toast shown when a row is clicked before setChangedListenner has been called.
            ToastHelper.show("未添加监听");
        }
    }

    public void setChangedListenner(SwitchChanged changedListenner) {
        this.changedListenner = changedListenner;
    }

    /**
     * The incoming items are copied into the owned list after clearing it, so a null argument
     * leaves the list empty.
     */
    public void setData(List<DeviceSwitchStatusBean> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (data == null) {
            return;
        }
        DeviceSwitchStatusBean deviceSwitchStatusBean = data.get(position);
        holder.setText(R.id.tv_device_name, deviceSwitchStatusBean.getPadName());
        // unionType 1 maps the pad grade to a local drawable; any other type loads a Uri built
        // from the icons field, and setImageUri needs that view to be a SimpleDraweeView.
        if (deviceSwitchStatusBean.getUnionType() == 1) {
            int iconResId = PadLevelHelper.getPadSmallIcon(deviceSwitchStatusBean.getPadGrade());
            holder.setImageResource(R.id.iv_device_type, iconResId);
        } else {
            Uri padSmallIconUri = PadLevelHelper.getPadSmallIconUri(deviceSwitchStatusBean.getIcons());
            holder.setImageUri(R.id.iv_device_type, padSmallIconUri);
        }
        // Icon choice: own status "1" with parent "1" shows choose, own "1" with any other parent
        // shows lose_choose, and own status other than "1" shows un_choose whatever the parent is.
        if ("1".equals(deviceSwitchStatusBean.getParentSwitchStatus())) {
            if ("1".equals(deviceSwitchStatusBean.getSwitchStatus())) {
                holder.setImageResource(R.id.iv_device_switch, R.drawable.basic_icon_choose);
            } else {
                holder.setImageResource(R.id.iv_device_switch, R.drawable.basic_icon_un_choose);
            }
        } else {
            if ("1".equals(deviceSwitchStatusBean.getSwitchStatus())) {
                holder.setImageResource(R.id.iv_device_switch, R.drawable.basic_icon_lose_choose);
            } else {
                holder.setImageResource(R.id.iv_device_switch, R.drawable.basic_icon_un_choose);
            }
        }
        // The adapter itself is the one click listener for every row, so the position tag is what
        // tells onClick which item was tapped.
        holder.setTag(R.id.ll_item_device, position);
        holder.setOnClickListener(R.id.ll_item_device, this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, R.layout.common_item_device_switch);
    }

    public interface SwitchChanged {
        void updatePadStatus(int position, int userPadId, String switchStatus);
    }
}
