/*
 * Binds the in-progress upload list to RecyclerView rows, one UploadingFileEntity each, showing
 * icon, name, size, device name, progress and a function button. A tap on that button reads the
 * entity's numeric upload state and switches it between pause, continue and retry. It writes the
 * entity through the database fetcher and passes it to the ContinueUpListener. updateStatus maps
 * the state to the row's label, progress drawable and icon. Edit mode swaps the button for a
 * checkbox whose selection lives in each entity's check state and is reported to
 * OnCheckChangeListener. setEditMode and setUploadingList do not refresh the view, so a caller
 * must notify the adapter after them.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.helper.pay.AmountUtils;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 正在上传
 */
public class ChildRecyclerViewAdapter extends RecyclerView.Adapter<ChildRecyclerViewAdapter.ItemHolder> {
    public       Context                  mContext;
    /**
     * The caller's list is held as is, and check and upload states are changed on its entities in
     * place.
     */
    public List<UploadingFileEntity> uploadingList;
    /**
     * Read at bind time to pick the row layout, and again inside the long-click handler.
     */
    public boolean mEditMode = false;
    public OnCheckChangeListener checkBoxChangeListener;
    public ContinueUpListener    mContinueUpListener;

    public ChildRecyclerViewAdapter(Context context, List<UploadingFileEntity> uploadingList) {
        mContext = context;
        this.uploadingList = uploadingList;
    }

    /**
     * Keeps selection across a refresh by copying the check state of any old entity with the same
     * file path onto the new one, comparing every pair. If several old entities share a path, the
     * last one wins. The new list is then kept without notifying the RecyclerView.
     */
    public void setUploadingList(List<UploadingFileEntity> uploadingList) {
        //保持列表刷新时，选中状态不变化
        for (UploadingFileEntity newUpFile : uploadingList) {
            for (UploadingFileEntity oldUpFile : this.uploadingList) {
                if (newUpFile.getFilepath().equals(oldUpFile.getFilepath())) {
                    newUpFile.setCheckState(oldUpFile.isCheckState());
                }
            }
        }
        this.uploadingList = uploadingList;
    }

    public List<UploadingFileEntity> getUploadingList() {
        return uploadingList;
    }

    public void setEditMode(boolean edit_mode) {
        mEditMode = edit_mode;

    }

    /**
     * The listener is called once per entity, so five entities trigger five callbacks and an empty
     * list none, though the view is still refreshed.
     */
    public void setAllCheck(boolean isCheck) {
        for (UploadingFileEntity fileBean : uploadingList) {
            fileBean.setCheckState(isCheck);
            if (checkBoxChangeListener != null) {
                checkBoxChangeListener.onCheckBoxChange();
            }
        }
        notifyDataSetChanged();
    }

    public void setOnCheckChangeListener(OnCheckChangeListener check_box_change_listener) {
        checkBoxChangeListener = check_box_change_listener;
    }

    /**
     * Ids equal positions, so an entity's id changes when rows before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return uploadingList.size();
    }

    /**
     * Computes the percentage in float and truncates it: 3 of 8 bytes gives 37.5, shown as 37.
     * Values above 100, such as when finished exceeds total, leave the bar as it was. With a total
     * of 0, a nonzero finished size gives Infinity, which is cast to Integer.MAX_VALUE and
     * skipped. 0 of 0 gives NaN, which is cast to 0.
     */
    public void setProgress(ItemHolder holder, long finishedSize, long totalSize) {

        int mLoadProgress = (int) ((finishedSize * 1.0f / totalSize) * 100);
        if (mLoadProgress <= 100) {
            if (holder.progressBar != null) {
                holder.progressBar.setProgress(mLoadProgress);
            }
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.device_item_uploading_child, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {

        if (uploadingList.size() > 0) {

            final UploadingFileEntity fileBean = uploadingList.get(position);

            if (mEditMode) {
                holder.cbEditor.setVisibility(View.VISIBLE);
                holder.ivFunction.setVisibility(View.GONE);
                holder.cbEditor.setChecked(fileBean.isCheckState());
                holder.itemView.setOnClickListener(v -> {
                    // The entity gets the opposite of the checkbox before the box itself is
                    // flipped, so both end with the same new value.
                    uploadingList.get(position).setCheckState(!holder.cbEditor.isChecked());
                    holder.cbEditor.setChecked(!holder.cbEditor.isChecked());
                    if (checkBoxChangeListener != null) {
                        checkBoxChangeListener.onCheckBoxChange();
                    }
                });
            } else {

                holder.cbEditor.setVisibility(View.GONE);
                holder.ivFunction.setVisibility(View.VISIBLE);
                // Clears the edit-mode click handler that a recycled holder may still carry.
                holder.itemView.setOnClickListener(null);
                holder.itemView.setOnLongClickListener(v -> {
                    //长按 进入编辑模式 ，默认列表中只有把当前项目设置为选中才有效果
                    if (!mEditMode) {
                        // Nothing happens without a listener. With one, the pressed entity and its
                        // hidden checkbox are marked checked before onLongClick, so the entity
                        // starts out selected.
                        if (null != checkBoxChangeListener) {
                            if (position < uploadingList.size()) {
                                uploadingList.get(position).setCheckState(true);
                            }
                            holder.cbEditor.setChecked(true);
                            checkBoxChangeListener.onLongClick();
                        }
                    }
                    return false;
                });
            }

            // A path containing ".apk" anywhere uses the icon file the entity points to, and any
            // other file gets the packaged upload drawable.
            if (fileBean.getUpFile().getPath().contains(".apk")) {
                String fileUri = "file://" + fileBean.getUpFileIcon();
                holder.ivFileIcon.setImageURI(fileUri);
            } else {
                String fileUri = "android.resource://" +
                        SingletonHolder.application.getPackageName() +
                        "/" + R.drawable.device_icon_upload_file;
                Uri uri = Uri.parse(fileUri);
                holder.ivFileIcon.setImageURI(uri);
            }
            holder.tvFileName.setText(fileBean.getFileName());
            holder.tvFileSize.setText(AmountUtils.convertFileSize(fileBean.getTotalSize()));
            holder.tvPadName.setText(String.format("云手机：%s", fileBean.getPadName()));
            // Progress is set before updateStatus, so the failed state's reset to 0 there wins.
            setProgress(holder, fileBean.getFinishedSize(), fileBean.getTotalSize());
            holder.ivFunction.setOnClickListener(v -> {
                //避免用户重复点击事件
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                Rlog.d("uploadLogic", "功能键 点击前状态" + fileBean.getUpLoadFileState());
                // States 9 and 7 become 8, shown as paused. The in-memory state changes even
                // without a listener, but the entity is stored and onSuspend called only when one
                // is set. The row's look is not updated here and follows the next bind.
                if (9
                        == fileBean.getUpLoadFileState() || 7
                        == fileBean.getUpLoadFileState()) {    //正在上传，点击暂停
                    Rlog.d("uploadLogic", "暂停下载:" + fileBean.getFileName());
                    fileBean.setUpLoadFileState(8);
                    if (null != mContinueUpListener) {
                        DataManager.instance().dbFetcher().updateUpLoadingTask(
                                SingletonHolder.application,
                                fileBean);
                        mContinueUpListener.onSuspend(fileBean);
                    }
                } else if (8 == fileBean.getUpLoadFileState()) {   //暂停，点击继续
                    Rlog.d("uploadLogic", "继续上传:" + fileBean.getFileName());

                    // The record is stored with state 9, then the in-memory entity is set to 7 and
                    // the row is redrawn as waiting before onContinue receives it.
                    if (null != mContinueUpListener) {
                        fileBean.setUpLoadFileState(9);
                        DataManager.instance().dbFetcher().updateUpLoadingTask(
                                SingletonHolder.application,
                                fileBean);
                        fileBean.setUpLoadFileState(7);
                        updateStatus(fileBean, holder);
                        mContinueUpListener.onContinue(fileBean);
                    }
                    //如果是上传失败，点击重新上传
                } else if (2 == fileBean.getUpLoadFileState()) {
                    // A failed entity, state 2, follows the same store-then-wait steps but is
                    // handed to onAgainUp.
                    Rlog.d("uploadLogic", "重新下载:" + fileBean.getFileName());
                    if (null != mContinueUpListener) {
                        fileBean.setUpLoadFileState(9);
                        DataManager.instance().dbFetcher().updateUpLoadingTask(
                                SingletonHolder.application,
                                fileBean);
                        fileBean.setUpLoadFileState(7);
                        updateStatus(fileBean, holder);
                        mContinueUpListener.onAgainUp(fileBean);
                    }
                } else {
                    // Any other state, including 10 shown as parsing, only shows a toast asking
                    // the user to try again later.
                    ToastHelper.show("正在解析应用,请稍后再试");
                }

            });
            if (uploadingList != null) {
                // Runs last so the state's label, drawable and icon override what was set above.
                updateStatus(fileBean, holder); //更新进度状态
            }
        }

    }

    /**
     * Sets the row's look from the upload state: label text and visibility, function icon, and for
     * states 8 and 9 the progress drawable. States 7 and 10 keep whatever drawable the recycled
     * holder had. Any state other than 2, 7, 8, 9 and 10 changes nothing.
     */
    public void updateStatus(UploadingFileEntity fileBean, ItemHolder holder) {

        Rlog.d("uploading", fileBean.getFileName() + "  state :" + fileBean.getUpLoadFileState());

        switch (fileBean.getUpLoadFileState()) {
            case 8:    //已暂停
                holder.tvFileState.setVisibility(View.GONE);
                holder.progressBar.setProgressDrawable(mContext.getResources()
                        .getDrawable(R.drawable.device_progress_upload_pause));
                holder.ivFunction.setImageResource(R.drawable.device_icon_play);
                break;
            case 2:
                holder.tvFileState.setText("上传失败");
                holder.tvFileState.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(0);
                holder.ivFunction.setImageResource(R.drawable.device_icon_reset);
                break;
            case 7:        //等待上传
                Rlog.d("uploadANR", "mIsParsed = false;");
                holder.tvFileState.setText("等待");
                holder.tvFileState.setVisibility(View.VISIBLE);
                holder.ivFunction.setImageResource(R.drawable.device_icon_pause);

                break;
            case 9:    //正在上传
                holder.tvFileState.setVisibility(View.GONE);
                holder.progressBar.setProgressDrawable(mContext.getResources()
                        .getDrawable(R.drawable.device_progress_uploading));
                holder.ivFunction.setImageResource(R.drawable.device_icon_pause);

                break;
            case 10:    //正在解析应用
                Rlog.d("uploadANR", " mIsParsed = true;");
                holder.tvFileState.setText("正在解析应用");
                holder.tvFileState.setVisibility(View.VISIBLE);
                holder.ivFunction.setImageResource(R.drawable.device_icon_pause);
                break;
            default:
                break;
        }

    }

    public void setContinueUpListener(ContinueUpListener continueUpListener) {
        mContinueUpListener = continueUpListener;
    }

    /**
     * onCheckBoxChange follows any selection change, and onLongClick follows a long press in
     * normal mode after the pressed entity was marked checked.
     */
    public interface OnCheckChangeListener {
        void onCheckBoxChange();

        void onLongClick();
    }

    /**
     * Receives the entity after its new state was stored: onSuspend for a pause, onContinue for a
     * resume and onAgainUp for a retry of a failed upload.
     */
    public interface ContinueUpListener {
        void onAgainUp(UploadingFileEntity fileBean);

        void onContinue(UploadingFileEntity fileBean);

        void onSuspend(UploadingFileEntity fileBean);
    }

    /**
     * Its itemView field is the row's LinearLayout and hides RecyclerView.ViewHolder.itemView.
     * ButterKnife.bind fills all fields in the constructor.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item_uploading)
        public LinearLayout      itemView;
        @BindView(R.id.pb_uploading)
        public ProgressBar       progressBar;
        @BindView(R.id.cb_editor)
        public CheckBox          cbEditor;
        @BindView(R.id.file_icon)
        public SimpleDraweeView ivFileIcon;
        @BindView(R.id.file_name)
        public TextView          tvFileName;
        @BindView(R.id.file_total_size)
        public TextView          tvFileSize;
        @BindView(R.id.file_state_info)
        public TextView          tvFileState;

        @BindView(R.id.iv_upload_function)
        public ImageView         ivFunction;
        @BindView(R.id.pad_name)
        public TextView          tvPadName;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
