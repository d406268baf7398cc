/*
 * Shows a grid of APK entries, each row with an icon, name, size and check mark, and lets the user
 * select entries for upload. getView reuses row views through an ItemHolder kept in the view's
 * tag, and on every bind it attaches a click handler that toggles the entry's checked flag.
 * Selection totals (count and size) are kept in the DeviceDataHolder singleton, so each toggle
 * reads and writes them there. It then reports the APK path and the new state to the optional
 * OnCheckBoxChangeListener. Entries whose path is in the holder's uploading list cannot be
 * toggled.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.DeviceDataHolder;
import com.baidu.bcpoem.libcommon.commonutil.FileSizeUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ChlidGridViewApkAdapter extends BaseAdapter {
    /**
     * The adapter keeps the caller's list reference, and each entry's checked flag is the row's
     * selection state.
     */
    public List<UploadApkEntity> itemGridList;
    public Context mContext;

    public ChlidGridViewApkAdapter(Context context, List<UploadApkEntity> itemList) {
        this.mContext = context;
        this.itemGridList = itemList;
        dbFetcher = DataManager.instance().dbFetcher();
    }

    /**
     * Called after each successful toggle with the entry's APK path and whether it is now
     * selected.
     */
    public interface OnCheckBoxChangeListener {
        void onCheckBoxChange(String path, boolean isCheck);
    }

    public DbFetcher dbFetcher;
    public String padCode;

    @Override
    public int getCount() {
        return itemGridList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemGridList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are plain row positions, so they shift whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // With no recycled view, the row is inflated and a new holder is stored as its tag;
        // otherwise the holder saved on the recycled view is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.device_item_upload_apk_child, parent, false);
            holder = new ChlidGridViewApkAdapter.ItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        ItemHolder finalHolder = holder;
        // The listener is replaced on every bind, so it always captures this row's current
        // position and holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is checked again at click time because the list may have shrunk
                // after the row was bound.
                if (null == itemGridList || position >= itemGridList.size())
                    return;
                if (null == itemGridList.get(position))
                    return;

                //判断当前点击的item是否重复上传
                List<UploadingFileEntity> finalUploadingFileList = DeviceDataHolder.instance().getUploadingFileList();
                // Matching is an exact string comparison against each uploading entry's file path.
                if (contains(finalUploadingFileList, itemGridList.get(position).getApkPath())) {
                    ToastHelper.show("该选中正在上传，请勿重复勾选");
                    return;
                }

                // A checked entry is unselected with no limit checks. An unchecked one must first
                // pass FileSizeUtil.isLargeFile with limit 2 * 1024 = 2048, then the count and
                // total size check.
                if (itemGridList.get(position).isChecked()) {
                    itemGridList.get(position).setChecked(false);
                    finalHolder.checkbox.setVisibility(View.GONE);

                    // Example: with count 3 and size 300, unchecking an entry of size 100 stores
                    // count 2 and size 200; the pre-decrement stores the lowered count.
                    int count = DeviceDataHolder.instance().getUploadCount();
                    long size = DeviceDataHolder.instance().getUploadSize();
                    size = size - itemGridList.get(position).getSize();
                    DeviceDataHolder.instance().setUploadCount(--count);
                    Rlog.d("upFile", " apk  setUploadCount  -:" + count);

                    DeviceDataHolder.instance().setUploadSize(size);

                    if (checkBoxChangeListener != null) {
                        checkBoxChangeListener.onCheckBoxChange(itemGridList.get(position).getApkPath(), false);
                    }

                } else {
                    //判断选中apk是否超过2G
                    if (FileSizeUtil.isLargeFile(itemGridList.get(position).getSize(), (2 * 1024))) {
                        ToastHelper.show("上传单个文件不能大于2G");
                        return;
                    }

                    // The count limit tests the count before this entry is added. With four entries
                    // selected, a fifth is accepted. The size limit tests the total including this
                    // entry against 5 * 1024 = 5120.
                    if (DeviceDataHolder.instance().getUploadCount() < 5 && !FileSizeUtil.isLargeFile(DeviceDataHolder.instance().getUploadSize() + itemGridList.get(position).getSize(), 5 * 1024)) {
                        // The flag and check mark are set first, and the shared totals are raised
                        // before the listener runs, so the listener sees the updated count and
                        // size.
                        itemGridList.get(position).setChecked(true);
                        finalHolder.checkbox.setVisibility(View.VISIBLE);

                        // Example: with count 4 and size 1000, selecting an entry of size 500
                        // stores count 5 and size 1500.
                        int count = DeviceDataHolder.instance().getUploadCount();
                        long size = DeviceDataHolder.instance().getUploadSize();
                        size = size + itemGridList.get(position).getSize();
                        DeviceDataHolder.instance().setUploadCount(++count);
                        Rlog.d("upFile", " apk  setUploadCount  +:" + count);
                        DeviceDataHolder.instance().setUploadSize(size);
                        if (checkBoxChangeListener != null) {
                            checkBoxChangeListener.onCheckBoxChange(itemGridList.get(position).getApkPath(), true);
                        }
                    } else {
                        ToastHelper.show("上传文件数量不能超过5个或大于5G");
                    }
                }
            }
        });

        // Stays null when the list is missing or the position is out of range; any exception while
        // reading the entry is ignored.
        UploadApkEntity itemGrid = null;
        try {
            if (itemGridList == null) {
            } else if (position < itemGridList.size()) {
                itemGrid = itemGridList.get(position);
            }
        } catch (Exception e) {
        }
        if (itemGrid != null) {
            // Visibility is reset on every bind because a recycled row may still show the previous
            // entry's check mark.
            if (itemGrid.isChecked()) {
                holder.checkbox.setVisibility(View.VISIBLE);
            } else {
                holder.checkbox.setVisibility(View.GONE);
            }
        }

        if (itemGridList != null && itemGridList.size() > 0) {
            UploadApkEntity itemGrid2 = itemGridList.get(position);
            if (null != itemGrid2) {
                String fileName = itemGrid2.getApkName();
                String fileSize = itemGrid2.getApkSize();
                // The icon path is loaded as a local file URI, and only when the entry has one.
                if (null != itemGrid2.getIconDrawable())
                    holder.icon.setImageURI("file://" + itemGrid2.getIconDrawable());
                holder.name.setText(fileName);
                holder.size.setText(fileSize);
            }
        }

        return convertView;
    }

    /**
     * Holds the views of one row. ButterKnife.bind fills them through
     * ChlidGridViewApkAdapter$ItemHolder_ViewBinding, and the holder is kept as the row's tag.
     */
    public static class ItemHolder {
        @BindView(R.id.upload_child_icon)
        public SimpleDraweeView icon;
        @BindView(R.id.upload_apk_name)
        public TextView name;
        @BindView(R.id.upload_apk_size)
        public TextView size;
        @BindView(R.id.check_box)
        public CheckBox checkbox;
        @BindView(R.id.upload_child_layout)
        public RelativeLayout itemView;

        public ItemHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * May stay null; toggles then update only the entries and the shared totals.
     */
    public ChlidGridViewApkAdapter.OnCheckBoxChangeListener checkBoxChangeListener;

    public void setOnCheckBoxChangeListener(ChlidGridViewApkAdapter.OnCheckBoxChangeListener checkBoxChangeListener) {
        this.checkBoxChangeListener = checkBoxChangeListener;
    }

    /**
     * Scans the list and returns true at the first entry whose path equals apkPath, or false for
     * an empty list; each path compared is logged.
     */
    private boolean contains(List<UploadingFileEntity> uploadingFileList, String apkPath) {
        boolean res = false;
        for (UploadingFileEntity uploadingFileEntity : uploadingFileList) {
            Rlog.d("upFile", " contains  uploadingFileEntity.getFilepath():" + uploadingFileEntity.getFilepath());

            if (uploadingFileEntity.getFilepath().equals(apkPath)) {

                res = true;
                Rlog.d("upFile", " contains true):" + apkPath);
                break;
            }
        }
        return res;
    }
}
