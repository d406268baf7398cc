/*
 * Lists PadBean devices in a RecyclerView for single selection, with an optional extra "all
 * phones" row after the devices. mIsNeedAll adds that row to the count, and onBindViewHolder
 * recognizes it by a position equal to the list size. Each row shows a selection mark only when
 * its position equals mSelectPosition. A click stores the position, reports it to the
 * DeviceSelectListener and redraws all rows, so the old mark is cleared. Setters that only store a
 * value do not redraw, so their effect appears only at the next bind.
 */
package com.baidu.bcpoem.basic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.ImageColorUtils;
import com.baidu.bcpoem.basic.R;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DeviceSelectAdapter extends RecyclerView.Adapter<DeviceSelectAdapter.DeviceSelectViewHolder> {

    public Context mContext;
    public DeviceSelectListener mListener;
    /**
     * Must not be null, because getItemCount and onBindViewHolder read its size without a check.
     */
    public List<PadBean> mPadList;

    //默认选中的position
    public int mSelectPosition = 0;
    //选中的图标，-1表示不设置
    public int mSelectDrawable = -1;
    //文字颜色，-1表示不设置
    public int mSelectTextColorRedId = -1;
    //是否需要全部的item，默认不需要
    public boolean mIsNeedAll = false;

    public DeviceSelectAdapter(Context context, List<PadBean> list) {
        this.mContext = context;
        this.mPadList = list;
    }

    @Override
    public int getItemCount() {
        // With the extra row, 3 devices give 4 rows, and the row at index 3 is the "all" row.
        return mIsNeedAll ? mPadList.size() + 1 : mPadList.size();
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setDeviceSelectListener(DeviceSelectListener deviceSelectListener) {
        this.mListener = deviceSelectListener;
    }

    /**
     * 是否需要全部的item
     * @param isNeedAll 默认 false
     */
    public void setIsNeedAll(boolean isNeedAll) {
        this.mIsNeedAll = isNeedAll;
    }

    /**
     * 选中的drawable
     * @param drawableId 选中图标的资源id
     */
    public void setSelectDrawable(int drawableId) {
        this.mSelectDrawable = drawableId;
    }

    /**
     * 设置选中位置
     * <p>
     * 默认为0
     * @param selectPosition 选中的位置
     */
    public void setSelectPosition(int selectPosition) {
        // Does not redraw, so visible rows keep their old mark until they are next bound.
        this.mSelectPosition= selectPosition;
    }

    /**
     * 设置文字颜色
     * @param colorId 颜色资源id
     */
    public void setSelectTextColor(int colorId) {
        this.mSelectTextColorRedId = colorId;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(DeviceSelectViewHolder deviceSelectViewHolder, @SuppressLint("RecyclerView") final int position) {
        // An index equal to the list size is reachable only when mIsNeedAll adds the extra row.
        // INVISIBLE hides the level icon but keeps its space, so the name stays in place.
        if (position == mPadList.size()) {
            deviceSelectViewHolder.mIvDeviceLevel.setVisibility(View.INVISIBLE);
            deviceSelectViewHolder.mTvDeviceName.setText("全部手机");
        } else {
            // Made visible again because a recycled holder may last have shown the "all" row.
            deviceSelectViewHolder.mIvDeviceLevel.setVisibility(View.VISIBLE);
            PadBean info = mPadList.get(position);
            //设备昵称
            String name = info.getPadName();
            //只显示宽度不超过16的部分，非ASCII可见字符按2计
            deviceSelectViewHolder.mTvDeviceName.setText("");
            if (null != name) {
                // Same width rule as DevListAdapter: characters 32 to 122 count 1 and others count
                // 2. The longest prefix of width at most 16 is shown, and a null or empty name
                // shows no text.
                int readChars = 0;
                for (int i = 0; i < name.length(); i++) {
                    char tempChar = name.charAt(i);
                    if (tempChar >= 32 && tempChar <= 122) {
                        readChars++;
                    } else {
                        readChars += 2;
                    }
                    if (readChars <= 16) {
                        String deviceLeftStr = name.substring(0, i + 1);
                        deviceSelectViewHolder.mTvDeviceName.setText(deviceLeftStr);
                    }
                }
            }
            //设备机型图标
            if (info.getUnionType() == 1) {
                deviceSelectViewHolder.mIvDeviceLevel.setImageResource(PadLevelHelper.getPadIcon(info));
            } else {
                deviceSelectViewHolder.mIvDeviceLevel.setImageURI(PadLevelHelper.getPadIconUri(info.getIcons()));
            }
        }
        // mSelectPosition may point at the "all" row, which then carries the mark like any device
        // row.
        if (mSelectPosition == position) {
            // With -1 the mark keeps the theme-tinted icon set in the holder constructor.
            if (mSelectDrawable != -1) {
                deviceSelectViewHolder.mIvDeviceSelect.setImageDrawable(mContext.getResources().getDrawable(mSelectDrawable));
            }
            deviceSelectViewHolder.mIvDeviceSelect.setVisibility(View.VISIBLE);
        } else {
            deviceSelectViewHolder.mIvDeviceSelect.setVisibility(View.INVISIBLE);
        }
        // The color goes to every row's name, whether selected or not.
        if (mSelectTextColorRedId != -1) {
            deviceSelectViewHolder.mTvDeviceName.setTextColor(mContext.getResources().getColor(mSelectTextColorRedId));
        }
        deviceSelectViewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the position given at bind time and notifies the listener before the full
                // redraw, so getSelectPosition already returns the new value inside the callback.
                mSelectPosition = position;
                if (null != mListener) {
                    mListener.onSelectPosition(position);
                }
                DeviceSelectAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public DeviceSelectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.basic_item_device_select, viewGroup, false);
        return new DeviceSelectViewHolder(view);
    }

    public class DeviceSelectViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        @BindView(R.id.iv_device_level)
        public SimpleDraweeView mIvDeviceLevel;
        @BindView(R.id.tv_device_name)
        public TextView mTvDeviceName;
        @BindView(R.id.iv_device_select)
        public ImageView mIvDeviceSelect;

        /**
         * Binding must come first: mIvDeviceSelect is null until ButterKnife fills it, and the
         * tint step below uses it.
         */
        public DeviceSelectViewHolder(View view) {
            super(view);
            this.mView = view;
            ButterKnife.bind(this, mView);
            //选中图标按主题色着色
            ImageColorUtils.setImageThemeColor(mIvDeviceSelect, R.drawable.basic_icon_network_select_device);
        }
    }

    public interface DeviceSelectListener {
        void onSelectPosition(int position);
    }
}
