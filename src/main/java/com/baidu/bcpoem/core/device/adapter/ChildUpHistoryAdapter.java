/*
 * Binds finished uploads, one UploadFileDoneEntity per row, showing icon, name, creation time,
 * status text and device code. Edit mode shows a checkbox and lets a tap toggle the entity's
 * checked flag. In normal mode a long press marks the row checked and calls the listener's
 * onLongClick. setNotifyHistoryList replaces and refreshes the list without carrying check states
 * over, while setEditMode leaves refreshing to the caller.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 已完成--上传历史
 */
public class ChildUpHistoryAdapter extends RecyclerView.Adapter<ChildUpHistoryAdapter.ItemHolder> {
    /**
     * Held as passed in, and checked flags are set on its entities in place.
     */
    public List<UploadFileDoneEntity> upHistoryList;

    public boolean mEditMode = false;

    public ChildUpHistoryAdapter.OnCheckBoxChangeListener checkBoxChangeListener;

    public ChildUpHistoryAdapter(Context context, List<UploadFileDoneEntity> upHistoryList) {
        this.upHistoryList = upHistoryList;

    }

    /**
     * Ids equal positions, so they shift when earlier rows change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<UploadFileDoneEntity> getUploadHistoryList() {
        return upHistoryList;
    }

    @Override
    public int getItemCount() {
        return upHistoryList.size();
    }

    /**
     * The new list's entities keep their own checked flags, and earlier selection is not copied
     * over.
     */
    public void setNotifyHistoryList(List<UploadFileDoneEntity> upHistoryList) {
        this.upHistoryList = upHistoryList;
        notifyDataSetChanged();

    }

    public void setEditMode(boolean edit_mode) {
        // Logs the mode before it is changed.
        Rlog.d("uploading", "ChildUpHistoryAdapter set  mEditMode :" + mEditMode);
        mEditMode = edit_mode;

    }

    /**
     * onCheckBoxChange fires once per entity, not once per call, and not at all for an empty list.
     */
    public void setAllCheck(boolean isCheck) {
        for (UploadFileDoneEntity fileBean : upHistoryList) {
            fileBean.setChecked(isCheck);
            if (checkBoxChangeListener != null) {
                checkBoxChangeListener.onCheckBoxChange();
            }
        }
        notifyDataSetChanged();
    }

    public void setOnCheckBoxChangeListener(ChildUpHistoryAdapter.OnCheckBoxChangeListener check_box_change_listener) {
        checkBoxChangeListener = check_box_change_listener;
    }

    @Override
    public ChildUpHistoryAdapter.ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.device_item_up_history_child, viewGroup, false);
        return new ChildUpHistoryAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChildUpHistoryAdapter.ItemHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {

        if (upHistoryList.size() > 0) {
            final UploadFileDoneEntity fileBean = upHistoryList.get(position);

            Rlog.d("uploading", "onBindViewHolder  fileBean  :" + fileBean.getFileName() + "  mEditMode :" + mEditMode);
            if (mEditMode) {
                holder.cbEditor.setVisibility(View.VISIBLE);
                holder.cbEditor.setChecked(fileBean.isChecked());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is fixed at bind time, so this guards against a list that has
                        // since shrunk.
                        if (upHistoryList.size() > position) {
                            // Gives the entity the opposite of the box before flipping the box, so
                            // both end equal.
                            upHistoryList.get(position).setChecked(!holder.cbEditor.isChecked());
                            holder.cbEditor.setChecked(!holder.cbEditor.isChecked());
                            if (checkBoxChangeListener != null) {
                                checkBoxChangeListener.onCheckBoxChange();
                            }
                        }

                    }
                });
            } else {
                holder.cbEditor.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
                holder.itemView.setOnLongClickListener(v -> {
                    //长按 进入编辑模式 ，默认列表中只有把当前项目设置为选中才有效果
                    if (!mEditMode && upHistoryList.size() > position) {

                        // Unlike in the uploading list, the entity is marked checked even when no
                        // listener is set.
                        upHistoryList.get(position).setChecked(true);
                        holder.cbEditor.setChecked(true);

                        if (null != checkBoxChangeListener) {
                            checkBoxChangeListener.onLongClick();
                        }
                    }
                    return false;
                });
            }
            // The unread tag is hidden for every row.
            holder.ivUnReadTag.setVisibility(View.GONE);
            holder.tvFileState.setText(fileBean.getUploadStatusStr());
            holder.tvFileName.setText(fileBean.getFileName());
            holder.tvFileDate.setText(fileBean.getCreateTimeStr());
            // The icon is always loaded as a local file from the entity's icon path.
            String fileUri = "file://" + fileBean.getFileIcon();
            holder.ivFileIcon.setImageURI(fileUri);
            // A null or empty pad code leaves the label blank instead of printing the prefix
            // alone.
            holder.tvPadName.setText(TextUtils.isEmpty(fileBean.getPadCode()) ? "" : String.format("云手机：%s",
                                                             fileBean.getPadCode()));
        }
    }

    public interface OnCheckBoxChangeListener {
        void onCheckBoxChange();

        void onLongClick();
    }

    /**
     * itemView here is the row's RelativeLayout and hides RecyclerView.ViewHolder.itemView.
     * ButterKnife.bind fills all fields in the constructor.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item_uploading)
        public RelativeLayout    itemView;
        @BindView(R.id.cb_editor)
        public CheckBox          cbEditor;
        @BindView(R.id.sd_file_icon)
        public SimpleDraweeView ivFileIcon;
        @BindView(R.id.iv_unread_tag)
        public ImageView         ivUnReadTag;
        @BindView(R.id.tv_file_name)
        public TextView          tvFileName;
        @BindView(R.id.tv_file_date)
        public TextView          tvFileDate;
        @BindView(R.id.tv_file_state_info)
        public TextView          tvFileState;

        @BindView(R.id.pad_name)
        public TextView          tvPadName;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
