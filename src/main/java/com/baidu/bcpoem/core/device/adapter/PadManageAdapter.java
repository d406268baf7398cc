/*
 * Fills a grid of pad management options from a list of string keys. Each key becomes an index
 * that picks an icon, a grey icon and a label from three parallel arrays. On every bind, the
 * free-device, maintenance and root flags decide whether an option is drawn grey, normal or with
 * the root-on icon. Clicks are passed by position to the listener held by each holder. The setters
 * only store flags, except setScreenShare(false), which removes the "screen" key and refreshes.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.core.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云手机管理适配器
 */
public class PadManageAdapter extends RecyclerView.Adapter {
    // 选项图标
    public int[] icon = new int[]{
            R.drawable.basic_icon_pad_reboot, R.drawable.basic_icon_pad_recovery,
            R.drawable.basic_icon_pad_upload, R.drawable.device_icon_pad_modify_info,
            R.drawable.basic_icon_pad_new_info};
    /**
     * Same order as icon and name: index 0 is reboot and index 4 is new phone. All three arrays
     * must stay aligned with the indices in map.
     */
    public int[] iconGray = new int[]{
            R.drawable.device_icon_pad_reboot_gray, R.drawable.device_icon_pad_recovery_gray,
            R.drawable.device_icon_pad_upload_gray, R.drawable.device_icon_pad_modify_info_gray,
            R.drawable.device_icon_pad_new_info_gray};
    public String[] name = new String[]{"重启", "恢复出厂", "文件上传", "修改名称", "一键新机"};
    public final Context context;   // 上下文对象
    public final LayoutInflater inflater;
    public OnRecyclerViewOnClickListener mListener;
    public List<String> list;

    //是否在维护状态
    public int maintainState = -1;

    //屏幕分享是否可用
    public boolean screenShare = true;

    //设备是否免费
    public int isFree = 0;

    /**
     * Maps each option key to its index in icon, iconGray and name.
     */
    public Map<String, Integer> map = new HashMap<>();

    public PadManageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        map.put("reboot", 0);
        map.put("recovery", 1);
        map.put("upload", 2);
        map.put("modify", 3);
        map.put("newPhone", 4);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is handed over when a holder is created, so setItemClickListener must be
        // called before holders are built or they keep the older listener.
        return new MyViewHolder(inflater.inflate(
                R.layout.device_item_manage_grid, parent,
                false), mListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // Example: the key "upload" gives serial 2, selecting basic_icon_pad_upload,
        // device_icon_pad_upload_gray and the label "文件上传".
        int serial = map.get(list.get(i));

        // The free-device rule is checked first. maintainState 0 or 1 greys reboot, recovery,
        // upload and root, while the default -1 greys nothing. With isFree 1, "newPhone" is grey
        // whatever the maintenance state is.
        if (isFree == 1 &&(TextUtils.equals(list.get(i), "bean") || TextUtils.equals(list.get(i), "auth") ||
                TextUtils.equals(list.get(i), "screen") || TextUtils.equals(list.get(i), "newPhone"))) {
            ((MyViewHolder) viewHolder).img.setImageResource(iconGray[serial]);
            ((MyViewHolder) viewHolder).text.setTextColor(context.getResources().getColor(R.color.base_color_acafb7));
        } else if ((maintainState == 1
                || maintainState == 0)
                && (TextUtils.equals(list.get(i), "recovery") || TextUtils.equals(list.get(i), "upload") ||
                TextUtils.equals(list.get(i), "reboot") || TextUtils.equals(list.get(i), "root"))) {
            ((MyViewHolder) viewHolder).img.setImageResource(iconGray[serial]);
            ((MyViewHolder) viewHolder).text.setTextColor(context.getResources().getColor(R.color.base_color_acafb7));
        } else {
            // The root-on icon is used only when neither grey rule matched and isRoot is set.
            if (TextUtils.equals(list.get(i), "root") && isRoot) {
                ((MyViewHolder) viewHolder).img.setImageResource(R.drawable.device_icon_pad_root_on);
            } else {
                ((MyViewHolder) viewHolder).img.setImageResource(icon[serial]);
            }
            ((MyViewHolder) viewHolder).text.setTextColor(context.getResources().getColor(R.color.common_text_level_growth));
        }
        ((MyViewHolder) viewHolder).text.setText(name[serial]);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public OnRecyclerViewOnClickListener listener;
        public View itemView;
        public ImageView img;
        public TextView text;
        public LinearLayout deviceItemView;

        public MyViewHolder(View itemView, OnRecyclerViewOnClickListener listener) {
            super(itemView);
            this.listener = listener;
            this.itemView = itemView;
            img = (ImageView) itemView.findViewById(R.id.img);
            text = (TextView) itemView.findViewById(R.id.text);
            deviceItemView = (LinearLayout) itemView.findViewById(R.id.device_item_view);
            deviceItemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getLayoutPosition is read at click time, so the reported index follows the
                // current layout.
                listener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public void setItemClickListener(OnRecyclerViewOnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnRecyclerViewOnClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * 设置维护状态
     */
    public void setMaintainState(int maintainState) {
        this.maintainState = maintainState;
    }

    //设置屏幕分享是否可用：不可用移除屏幕分享
    public void setScreenShare(boolean screenShare) {
        this.screenShare = screenShare;
        // Only the "screen" key is removed. Passing true just stores the flag and does not add the
        // option back.
        if (!screenShare) {
            list.remove("screen");
            notifyDataSetChanged();
        }
    }

    public boolean isScreenShare() {
        return this.screenShare;
    }

    public boolean isRoot;

    //是否开启root
    public void setIsRoot(boolean isRoot) {
        this.isRoot = isRoot;
    }

    /**
     * 设置是否是免费设备
     */
    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }
}
