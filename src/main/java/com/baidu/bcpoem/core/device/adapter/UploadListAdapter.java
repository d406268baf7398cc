/*
 * Shows uploads as an expandable list whose groups come from parentList: group 0 stands for the
 * in-progress files and any other group for the upload history. Each group has one child row
 * holding a nested RecyclerView, whose adapter is built the first time that group is bound with
 * items and reused after that; an empty list shows a placeholder instead. In edit mode each header
 * shows a check box, ticked from per-group selected counts that the caller pushes through
 * setGroupChecked. Check, long-click, continue, suspend and re-upload events from the nested
 * adapters are passed on to listeners set on this adapter.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.base.uibase.manager.WrapContentLinearLayoutManager;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.List;

public class UploadListAdapter extends BaseExpandableListAdapter {

    /**
     * Its size is the group count and each entry is a header title; none of the three lists may be
     * null, since counts and views call size() on them.
     */
    public List<String> parentList;
    public List<UploadingFileEntity> uploadingList;
    public List<UploadFileDoneEntity> uploadHistoryList;
    /**
     * Stays null until getChildView first binds group 0 with a non-empty list, so setItemProgress
     * does nothing and getUploadingList returns null before that.
     */
    public ChildRecyclerViewAdapter uploadingAdapter;
    public ChildUpHistoryAdapter upHistoryAdapter;
    public Context mContext;
    public OnReloadClickListener onReloadClickListener;
    /**
     * When non-empty and the history is empty, the history child shows this text with a reload
     * button in place of the plain empty message.
     */
    public String historyListHint;
    public ContinueUpListener mContinueUpListener;

    /**
     * 是否为编辑状态
     */
    public boolean editMode;

    public OnCheckBoxChangeListener checkBoxChangeListener;

    /**
     * 进行中与历史列表两组各自的选中数量
     */
    public int loadingCheckedNum = 0;
    /**
     * Both counts are compared with the list sizes in getGroupView to decide whether a group check
     * box shows as ticked.
     */
    public int historyCheckedNum = 0;

    public UploadListAdapter(List<UploadingFileEntity> uploadingList,
                             List<UploadFileDoneEntity> uploadHistoryList,
                             List<String> parentList,
                             Context mContext) {
        this.uploadingList = uploadingList;
        this.uploadHistoryList = uploadHistoryList;
        this.parentList = parentList;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    /**
     * One child per group: that single row holds the whole nested list, so the child position is
     * always 0.
     */
    @Override
    public int getChildrenCount(int i) {
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return parentList.get(i);
    }

    /**
     * Group 0 reads uploadingList and any other group reads uploadHistoryList, at index i1.
     */
    @Override
    public Object getChild(int i, int i1) {
        if (i == 0) {
            return uploadingList.get(i1);
        } else {
            return uploadHistoryList.get(i1);
        }
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    /**
     * Ids are derived from positions only, which hasStableIds reports as stable.
     */
    @Override
    public long getChildId(int i, int i1) {
        return getCombinedChildId(i, i1);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.device_item_upload_apk_group, parent, false);
            convertView.setBackground(null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // Set again on every bind. On ACTION_DOWN, a fast repeat tap is consumed here, so the
        // parent list never gets the gesture and the group does not toggle; otherwise false
        // declines the gesture, so the list handles it as a normal group click and later events of
        // it skip this listener.
        convertView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                boolean isDoubleClick = ClickUtil.isFastDoubleClick();
                if (isDoubleClick) {
                    Rlog.d("upFileClick","return false;");
                    return true;
                }
                Rlog.d("upFileClick","return true;");
                return false;
            }
            Rlog.d("upFileClick","!= MotionEvent.ACTION_DOWN:"+event.getAction());
            return true;
        });

        // The title is the group name plus its item count, e.g. name "A" with 3 items reads
        // "A(3)". Only the history group hides the unread tag here; group 0 leaves it as it is.
        if (groupPosition == 0) {
            holder.title.setText(parentList.get(groupPosition) + "(" + uploadingList.size() + ")");
        } else {
            holder.title.setText(parentList.get(groupPosition) + "(" + uploadHistoryList.size() + ")");
            holder.ivUnReadTag.setVisibility(View.GONE);
        }

        if (editMode) {

            // The box shows ticked only when the selected count reaches the list size and the list
            // has items: 3 items with 3 selected is ticked, 3 with 2 is not, and an empty list is
            // never ticked and cannot be clicked.
            if (groupPosition == 0) {
                if (loadingCheckedNum >= uploadingList.size() && uploadingList.size() > 0) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }

                if (uploadingList.size() == 0) {//空列表时,checkBox禁止点击
                    holder.checkBox.setClickable(false);
                } else {
                    holder.checkBox.setClickable(true);
                }
            } else {
                if (historyCheckedNum >= uploadHistoryList.size() && uploadHistoryList.size() > 0) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }

                if (uploadHistoryList.size() == 0) {//空列表时,checkBox禁止点击
                    holder.checkBox.setClickable(false);
                } else {
                    holder.checkBox.setClickable(true);
                }
            }

            holder.checkBox.setVisibility(View.VISIBLE);
            // Ticking selects every item in the nested adapter. Unticking group 0 clears the items
            // only when every one is selected (3 items, 3 selected: clear; 2 selected: nothing).
            // Unticking history clears them unless exactly one item is unselected (5 items, 4
            // selected: kept; 5 selected: cleared). Nothing happens while the nested adapter is
            // null.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (groupPosition == 0) {
                    if (uploadingAdapter != null) {
                        if (isChecked) {
                            uploadingAdapter.setAllCheck(isChecked);
                        } else {
                            if (uploadingList.size() - loadingCheckedNum == 0) {
                                uploadingAdapter.setAllCheck(isChecked);
                            }
                        }
                    }
                } else {
                    if (upHistoryAdapter != null) {
                        if (isChecked) {
                            upHistoryAdapter.setAllCheck(isChecked);
                        } else {
                            if (uploadHistoryList.size() - historyCheckedNum == 1) {
                            } else {
                                upHistoryAdapter.setAllCheck(isChecked);
                            }
                        }
                    }
                }
            });
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // The expanded state drives both the title bar's selected state and the arrow, turned 180
        // degrees when open and 0 when closed.
        if (isExpanded) {
            holder.rlTitleBar.setSelected(true);
            holder.arrow.setRotation(180);
        } else {
            holder.rlTitleBar.setSelected(false);
            holder.arrow.setRotation(0);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.device_layout_uploading_child, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // The layout manager and item animator are built anew on every bind, even when the row is
        // reused.
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        //嵌套recyclerView禁止滑动,实现尺寸填满
        holder.recyclerView.setNestedScrollingEnabled(false);

        //取消recyclerView的抖动动画
        ((SimpleItemAnimator) holder.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The nested adapter is built once and kept; it takes editMode at creation, and later
        // changes reach it only through setEditMode.
        if (groupPosition == 0) {
            if (uploadingList.size() > 0) {
                if (uploadingAdapter == null) {
                    uploadingAdapter = new ChildRecyclerViewAdapter(mContext, uploadingList);
                    uploadingAdapter.setEditMode(editMode);
                    // Continue, suspend and re-upload taps are logged and then passed on; with no
                    // mContinueUpListener set they are only logged.
                    uploadingAdapter.setContinueUpListener(new ChildRecyclerViewAdapter.ContinueUpListener() {

                        /**
                         * 停止->继续上传
                         */
                        @Override
                        public void onContinue(UploadingFileEntity item) {
                            Rlog.d("uploading", "UploadListAdapter   " + "继续上传");
                            if (mContinueUpListener != null) {
                                mContinueUpListener.onContinue(item);
                            }
                        }

                        /**
                         * 上传中->停止上传
                         */
                        @Override
                        public void onSuspend(UploadingFileEntity item) {
                            Rlog.d("uploading", "UploadListAdapter   " + "暂停上传");
                            if (mContinueUpListener != null) {
                                mContinueUpListener.onSuspend(item);
                            }
                        }

                        @Override
                        public void onAgainUp(UploadingFileEntity item) {
                            Rlog.d("uploading", "UploadListAdapter   " + "重新上传");
                            if (mContinueUpListener != null) {
                                mContinueUpListener.onAgainUp(item);
                            }
                        }
                    });
                    // Item check changes and long clicks are passed on to checkBoxChangeListener,
                    // the same listener the history adapter uses.
                    uploadingAdapter.setOnCheckChangeListener(new ChildRecyclerViewAdapter.OnCheckChangeListener() {
                        @Override
                        public void onCheckBoxChange() {
                            if (checkBoxChangeListener != null) {
                                checkBoxChangeListener.onCheckBoxChange();
                            }
                        }

                        @Override
                        public void onLongClick() {
                            if (checkBoxChangeListener != null) {
                                checkBoxChangeListener.onLongClick();
                            }
                        }
                    });
                } else {
                    // The existing adapter keeps the list it was given at creation or through
                    // setUploadingList, so this redraws that list.
                    uploadingAdapter.notifyDataSetChanged();
                }
                holder.recyclerView.setAdapter(uploadingAdapter);
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.ivDefaultEmpty.setVisibility(View.GONE);
            } else {
                // An empty in-progress list always shows the empty icon and fixed text, never the
                // reload button.
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivDefaultEmpty.setVisibility(View.VISIBLE);
                holder.ivHint.setImageResource(R.drawable.basic_icon_load_empty);
                holder.tvReload.setVisibility(View.GONE);
                holder.tvHint.setText("暂无进行中的任务");
            }
        } else {
            if (uploadHistoryList.size() > 0) {
                // The history adapter is likewise built once with the current list and kept for
                // later binds.
                if (upHistoryAdapter == null) {
                    upHistoryAdapter = new ChildUpHistoryAdapter(mContext, uploadHistoryList);
                    // The history adapter takes the current editMode when created, as the
                    // in-progress adapter does.
                    upHistoryAdapter.setEditMode(editMode);
                    upHistoryAdapter.setOnCheckBoxChangeListener(new ChildUpHistoryAdapter.OnCheckBoxChangeListener() {
                        @Override
                        public void onCheckBoxChange() {
                            if (checkBoxChangeListener != null) {
                                checkBoxChangeListener.onCheckBoxChange();
                            }
                        }

                        @Override
                        public void onLongClick() {
                            if (checkBoxChangeListener != null) {
                                checkBoxChangeListener.onLongClick();
                            }
                        }
                    });
                } else {
                    // Pushes the latest reference again before redrawing.
                    upHistoryAdapter.setNotifyHistoryList(uploadHistoryList);
                    upHistoryAdapter.notifyDataSetChanged();
                }
                holder.recyclerView.setAdapter(upHistoryAdapter);
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.ivDefaultEmpty.setVisibility(View.GONE);
            } else {
                // The fail icon is set first; it stays only when a hint is set, and otherwise it
                // is swapped for the empty icon with the default text.
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivDefaultEmpty.setVisibility(View.VISIBLE);
                holder.ivHint.setImageResource(R.drawable.basic_icon_load_fail);
                if (!TextUtils.isEmpty(historyListHint)) {
                    holder.tvHint.setText(historyListHint);
                    holder.tvReload.setVisibility(View.VISIBLE);
                    // The click listener is set again on each bind. Fast repeat taps are ignored,
                    // and the placeholder is hidden only when a reload listener exists to be
                    // called.
                    holder.tvReload.setOnClickListener(view -> {
                        if (ClickUtil.isFastDoubleClick()) return;
                        if (onReloadClickListener != null) {
                            holder.ivDefaultEmpty.setVisibility(View.GONE);
                            onReloadClickListener.onReloadClick();
                        }
                    });
                } else {
                    holder.ivHint.setImageResource(R.drawable.basic_icon_load_empty);
                    holder.tvHint.setText("暂无上传历史");
                    holder.tvReload.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * Rows are not selectable because taps are handled inside the nested list.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    /**
     * 更新进度条
     */
    public void setItemProgress(int type, long finishedSize, long grossSize) {
        if (uploadingAdapter != null) {
            if (type >= uploadingList.size()) {
                return;
            }
            if (uploadingList.get(type).getUpLoadFileState() != 8) {
                uploadingList.get(type).setUpLoadFileState(9);
            }
            uploadingList.get(type).setFinishedSize(finishedSize);
            uploadingList.get(type).setGrossSize(grossSize);
            uploadingAdapter.notifyItemChanged(type);
        }
    }

    /**
     * Passed to nested adapters that already exist. A nested adapter created later reads editMode
     * at creation, then the whole list redraws.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (uploadingAdapter != null) uploadingAdapter.setEditMode(editMode);
        if (upHistoryAdapter != null) {
            upHistoryAdapter.setEditMode(editMode);
        } else {
            Rlog.d("uploading", "upHistoryAdapter == null");
        }
        // The redraw shows or hides the group check boxes, since getGroupView reads editMode.
        notifyDataSetChanged();
    }

    /**
     * 更新两组的选中数量并刷新
     */
    public void setGroupChecked(int loadingCheckedNum, int historyCheckedNum) {
        this.loadingCheckedNum = loadingCheckedNum;
        this.historyCheckedNum = historyCheckedNum;
        // The counts only change how the group boxes look; item selections in the nested adapters
        // are left as they are.
        notifyDataSetChanged();
    }

    /**
     * Reads from the nested adapter, so this is null until the history child has been bound with
     * items.
     */
    public List<UploadFileDoneEntity> getUploadHistoryList() {
        if (upHistoryAdapter != null) {
            return upHistoryAdapter.getUploadHistoryList();
        }
        return null;
    }

    /**
     * Null until the in-progress child has been bound with items, as uploadingAdapter is created
     * only then.
     */
    public List<UploadingFileEntity> getUploadingList() {
        if (uploadingAdapter != null) {
            return uploadingAdapter.getUploadingList();
        }
        return null;
    }

    public void setOnReloadClickListener(OnReloadClickListener onReloadClickListener) {
        this.onReloadClickListener = onReloadClickListener;
    }

    /**
     * Redraws so an empty history child picks up the new hint or falls back to the default
     * message.
     */
    public void setHistoryListHint(String hint) {
        this.historyListHint = hint;
        notifyDataSetChanged();
    }

    public void setOnCheckBoxChangeListener(OnCheckBoxChangeListener checkBoxChangeListener) {
        this.checkBoxChangeListener = checkBoxChangeListener;
    }

    /**
     * Replaces this adapter's reference and passes it to the nested history adapter at once.
     */
    public void setNotifyHistoryList(List<UploadFileDoneEntity> uploadFileDoneEntityList) {
        this.uploadHistoryList = uploadFileDoneEntityList;
        // If the nested adapter does not exist yet, it gets this list when getChildView creates
        // it.
        if (upHistoryAdapter != null) {
            upHistoryAdapter.setNotifyHistoryList(uploadFileDoneEntityList);
            upHistoryAdapter.notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * As with the history list, the nested in-progress adapter gets the new list at once.
     */
    public void setUploadingList(List<UploadingFileEntity> uploadingList) {
        // The nested adapter gets the new list, and the full redraw below rebinds the visible
        // child, where an empty list swaps in the placeholder.
        this.uploadingList = uploadingList;
        if (uploadingAdapter != null) {
            uploadingAdapter.setUploadingList(uploadingList);
        }
        notifyDataSetChanged();
    }

    public void setContinueUpListener(ContinueUpListener listener) {
        this.mContinueUpListener = listener;
    }

    /**
     * Built only for a newly inflated header and then kept as that view's tag for reuse.
     */
    public static class GroupHolder {
        @BindView(R.id.rl_title_bar)
        public RelativeLayout rlTitleBar;
        @BindView(R.id.cb_editor)
        public CheckBox checkBox;
        @BindView(R.id.upload_group_text)
        public TextView title;
        @BindView(R.id.iv_unread_tag)
        public ImageView ivUnReadTag;
        @BindView(R.id.upload_group_arrow)
        public ImageView arrow;

        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ivDefaultEmpty is the placeholder layout holding the hint icon, text and reload button, not
     * an image.
     */
    public static class ChildHolder {
        @BindView(R.id.rv_uploading_child)
        public RecyclerView recyclerView;
        @BindView(R.id.rl_load_empty)
        public RelativeLayout ivDefaultEmpty;
        @BindView(R.id.tv_default_hint)
        public TextView tvHint;
        @BindView(R.id.iv_default_empty)
        public ImageView ivHint;
        @BindView(R.id.tv_reload)
        public TextView tvReload;

        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Gets events from both nested adapters alike, so the receiver cannot tell which group fired.
     */
    public interface OnCheckBoxChangeListener {
        void onCheckBoxChange();

        void onLongClick();
    }

    /**
     * Called from the reload button shown in an empty history child when a hint is set.
     */
    public interface OnReloadClickListener {
        void onReloadClick();
    }

    /**
     * Receives the item whose row was tapped in the in-progress list.
     */
    public interface ContinueUpListener {
        void onContinue(UploadingFileEntity item);

        void onSuspend(UploadingFileEntity item);

        void onAgainUp(UploadingFileEntity item);
    }
}
