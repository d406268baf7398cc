/*
 * Shows upload candidates as rows with an icon, name, size and checkbox, and lets the user pick
 * files for upload within count and size limits. Binding a row sets its look from the entity. A
 * tap first checks the shared uploading list in DeviceDataHolder, then toggles the entity's
 * checked flag and keeps the shared upload count and total size in DeviceDataHolder in step with
 * it. Folders get no checkbox, so a tap on one only reaches the registered OnItemClickListener.
 * The checked flag on each entity is what rebinding copies back into recycled checkboxes.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.DeviceDataHolder;
import com.baidu.bcpoem.libcommon.commonutil.FileSizeUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

public class FileManagementAdapter extends RecyclerView.Adapter<FileManagementAdapter.MyViewHolder> {

    /**
     * Read on every bind and every click, with rows indexed by adapter position.
     */
    public List<UploadFileEntity> upFileBeanList;
    public Context mContext;
    public OnItemClickListener itemClickListener;

    public FileManagementAdapter(Context mContext, List<UploadFileEntity> upFileBeanList) {
        this.mContext = mContext;
        this.upFileBeanList = upFileBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row to itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_file_name, parent, false));
    }

    @Override
    public int getItemCount() {
        return upFileBeanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only replaces the reference and sends no change notification, so the caller must notify the
     * adapter for rows to redraw.
     */
    public void setUpFileBeanList(List<UploadFileEntity> upFileBeanList) {
        this.upFileBeanList = upFileBeanList;
    }

    public interface OnItemClickListener {
        void onItemClick(UploadFileEntity uploadFile);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        UploadFileEntity upFileBean = upFileBeanList.get(position);

        holder.fileName.setText(upFileBean.getFileName());

        holder.fileSize.setText(FileSizeUtil.getFormatSize(upFileBean.getFileSize()));


        // A folder shows an arrow instead of a checkbox. Its size text is made INVISIBLE rather
        // than GONE, so the row keeps that space in its layout.
        if (upFileBean.isFolder()) {
            holder.fileIcon.setImageResource(R.drawable.device_icon_file_folder);
            holder.iconArrow.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
            holder.fileSize.setVisibility(View.INVISIBLE);

        } else {
            // The suffix match is case-sensitive, so a name ending in ".TXT" gets the unknown-file
            // icon.
            if (upFileBean.getFileName().endsWith(".txt")) {
                holder.fileIcon.setImageResource(R.drawable.device_icon_file_txt);
            } else if (upFileBean.getFileName().endsWith(".zip")) {
                holder.fileIcon.setImageResource(R.drawable.device_icon_file_zip);
            } else {
                holder.fileIcon.setImageResource(R.drawable.device_icon_file_unknown);
            }
            // Both branches set the arrow, checkbox and size visibility, because a recycled holder
            // may still show the state of another kind of entry.
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.iconArrow.setVisibility(View.GONE);
            holder.fileSize.setVisibility(View.VISIBLE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A file whose path is already in the shared uploading list is refused before any
                // toggle, and the item listener is not called.
                List<UploadingFileEntity> fileList = DeviceDataHolder.instance().getUploadingFileList();
                /**
                 * 校验是否正在上传中
                 */
                if (upFileBeanList == null) {
                    return;
                }
                if (position < upFileBeanList.size()) {
                    if (contains(fileList, upFileBeanList.get(position).getFilepath())) {
                        ToastHelper.show("该选中正在上传，请勿重复勾选");
                        return;
                    }
                }

                if (upFileBeanList.size() > position) {

                    // Only files toggle, so a folder click falls straight through to the item
                    // listener.
                    if (!upFileBean.isFolder()) {
                        // The checkbox's current state decides the direction, and unchecking
                        // undoes exactly one earlier check. For example, with 3 files totalling
                        // 900 selected, unchecking a file of size 200 leaves a count of 2 and a
                        // size of 700.
                        if (holder.checkBox.isChecked()) {

                            //设置成未选中
                            upFileBean.setChecked(false);
                            holder.checkBox.setChecked(false);

                            //取消选中
                            int uploadCount = DeviceDataHolder.instance().getUploadCount() - 1;
                            long uploadSize = DeviceDataHolder.instance().getUploadSize() - upFileBean.getFileSize();

                            DeviceDataHolder.instance().setUploadCount(uploadCount);
                            DeviceDataHolder.instance().setUploadSize(uploadSize);


                            Rlog.d("add_upFile", " file: " + upFileBean.getFileName() + " setUploadCount  去除:" + uploadCount);

                            Rlog.d("add_upFile", " file: " + upFileBean.getFileName() + "  setUploadSize  去除:" + uploadSize);


                        } else {
                            //单个文件不能大于2g
                            if (FileSizeUtil.isLargeFile(upFileBean.getFileSize(), 2 * 1024)) {
                                ToastHelper.show("上传单个文件不能大于2G");
                            }
                            //文件数量不超过5个或大于5g
                            else if (DeviceDataHolder.instance().getUploadCount() < 5 && !(FileSizeUtil.isLargeFile(DeviceDataHolder.instance().getUploadSize() + upFileBean.getFileSize(), 5 * 1024))) {

                                //设置成选中
                                upFileBean.setChecked(true);
                                // The count limit is tested before this file is added. With
                                // 4 checked a fifth is accepted and a sixth refused. The size cap
                                // is checked on the total including this file.
                                holder.checkBox.setChecked(true);

                                //选中
                                int uploadCount = DeviceDataHolder.instance().getUploadCount() + 1;
                                // The entity flag, the checkbox and the shared totals change
                                // together, so a later uncheck subtracts exactly what is added
                                // here.
                                long currentUploadSize = DeviceDataHolder.instance().getUploadSize();
                                long uploadSize = upFileBean.getFileSize() + currentUploadSize;

                                DeviceDataHolder.instance().setUploadCount(uploadCount);
                                DeviceDataHolder.instance().setUploadSize(uploadSize);

                                Rlog.d("add_upFile", " file: " + upFileBean.getFileName() + "   setUploadCount  加入:" + uploadCount);

                                Rlog.d("add_upFile", " file: " + upFileBean.getFileName() + "   setUploadSize  加入:" + uploadSize);
                            } else {
                                // On refusal nothing changes: the checkbox, the entity flag and
                                // the shared totals keep their old values.
                                ToastHelper.show("上传文件数量不能超过5个或大于5G");
                            }

                        }
                    }

                }


                // Called for folders and files alike, and also after a limit message. It is
                // skipped only by the early returns for a null list or a file that is already
                // uploading.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(upFileBean);
                }
            }
        });


        // Hides the divider under the last row only.
        if (position == upFileBeanList.size() - 1) {
            holder.ivLine.setVisibility(View.GONE);
        } else {
            holder.ivLine.setVisibility(View.VISIBLE);
        }


        // Restores the checkbox from the entity flag, because the holder may have shown another
        // entry before. Folders are skipped since their checkbox is hidden.
        if (upFileBeanList.size() > position && !upFileBean.isFolder()) {
            holder.checkBox.setChecked(upFileBean.isChecked());

            Rlog.d("upFile", "适配器:  :" + upFileBean.getFileName() + " setChecked " + upFileBean.isChecked());
        }

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon_file_img)
        public ImageView fileIcon;
        @BindView(R.id.file_name)
        public TextView fileName;
        @BindView(R.id.file_size)
        public TextView fileSize;
        @BindView(R.id.icon_arrow)
        public ImageView iconArrow;
        @BindView(R.id.checkbox)
        public CheckBox checkBox;
        @BindView(R.id.iv_line)
        public ImageView ivLine;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * A linear scan by exact path equality that returns true on the first match.
     */
    private boolean contains(List<UploadingFileEntity> uploadDataBeans, String filePath) {
        for (UploadingFileEntity uploadDataBean : uploadDataBeans) {
            if (uploadDataBean.getFilepath().equals(filePath)) {
                return true;
            }
        }
        return false;
    }
}
