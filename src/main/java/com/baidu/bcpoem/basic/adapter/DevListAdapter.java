/*
 * Shows a list of GroupPadDetailBean entries in a RecyclerView, one row each with a level icon, a
 * width-limited name and the remaining time. onCreateViewHolder inflates the row, and
 * DevItemViewHolder binds its views through ButterKnife. onBindViewHolder fills those views from
 * the bean at that position and sets a click handler that passes the bean to the registered
 * DevListItemClickListener. The list is held by reference and replaced whole through
 * setPadBeanData, which redraws every row.
 */
package com.baidu.bcpoem.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.R;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DevListAdapter extends RecyclerView.Adapter<DevListAdapter.DevItemViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is not reached with a
     * null list.
     */
    public List<GroupPadDetailBean> mPadList;

    public Context context;

    public DevListItemClickListener mListener;

    public DevListAdapter(Context context, List<GroupPadDetailBean> list) {
        this.context = context;
        this.mPadList = list;
    }

    @Override
    public int getItemCount() {
        if (mPadList == null) {
            return 0;
        }
        return mPadList.size();
    }

    public void setDevListItemClickListener(DevListItemClickListener devListItemClickListener) {
        this.mListener = devListItemClickListener;
    }

    public void setPadBeanData(List<GroupPadDetailBean> list) {
        this.mPadList = list;
        // Every row is redrawn, because the new list is not compared with the old one.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DevItemViewHolder devItemViewHolder, int i) {
        // The click handler below captures this bean, so a click reports the entry that was bound
        // to this row.
        GroupPadDetailBean devDetailBean = mPadList.get(i);
        String name = devDetailBean.getUserInstanceName();
        //只显示宽度不超过16的部分，非ASCII可见字符按2计
        devItemViewHolder.mTvDeviceName.setText("");
        if (null != name) {
            // Characters 32 to 122 count 1 and all others count 2, '{' to '~' included. The view
            // gets the longest prefix whose width is at most 16. For example, 15 letters followed
            // by one CJK character give 15+2=17, so only the 15 letters show. A null or empty name
            // leaves the view empty.
            int readChars = 0;
            for (int j = 0; j < name.length(); j++) {
                char tempChar = name.charAt(j);
                if (tempChar >= 32 && tempChar <= 122) {
                    readChars++;
                } else {
                    readChars += 2;
                }
                // Once the width passes 16 the text stops changing, though the loop still runs to
                // the end of the name. Because the width only grows, the last prefix set is the
                // longest one that fits.
                if (readChars <= 16) {
                    String deviceLeftStr = name.substring(0, j + 1);
                    devItemViewHolder.mTvDeviceName.setText(deviceLeftStr);
                }
            }
        }
        devItemViewHolder.mTvDeviceLeftTime.setText(String.format("剩余时间：%s", devDetailBean.getLeftTime()));
        //设备机型图标
        if (devDetailBean.getUnionType() == 1) {
            // Union type 1 takes a local drawable chosen by grade name; any other value loads an
            // image URI built from the bean's icons.
            devItemViewHolder.mIConDeviceLevel.setImageResource(PadLevelHelper.getPadSmallIcon(devDetailBean.getGradeName()));
        } else {
            devItemViewHolder.mIConDeviceLevel.setImageURI(PadLevelHelper.getPadSmallIconUri(devDetailBean.getIcons()));
        }
        // The handler is replaced on every bind, so a recycled row never keeps the previous
        // entry's handler.
        devItemViewHolder.mItemView.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View view) {
                if (null != mListener) {
                    mListener.onDevItemClick(devDetailBean);
                }
            }
        });
    }

    @Override
    public DevItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View mItemView = LayoutInflater.from(context).inflate(R.layout.basic_item_dev_list, viewGroup, false);
        return new DevItemViewHolder(mItemView);
    }

    public static class DevItemViewHolder extends RecyclerView.ViewHolder {

        public View mItemView;
        @BindView(R.id.icon_device_level)
        public SimpleDraweeView mIConDeviceLevel;
        @BindView(R.id.tv_device_name)
        public TextView mTvDeviceName;
        @BindView(R.id.tv_device_left_time)
        public TextView mTvDeviceLeftTime;

        public DevItemViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface DevListItemClickListener {
        void onDevItemClick(GroupPadDetailBean groupPadDetailBean);
    }
}
