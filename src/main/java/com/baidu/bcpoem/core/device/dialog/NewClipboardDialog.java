/*
 * Shows a full-screen dialog of up to eight editable clipboard slots by merging rows from the
 * clipboard database with slot creation times kept in shared preferences under the keys
 * "new_clip_board_item_0" to "new_clip_board_item_7". The create_time value is the join key:
 * getData matches stored times against rows, adds empty placeholders for times that have no row,
 * and sorts the list newest first. Row edits come back through the ClipDataItem.ItemAction
 * callbacks. updateItem inserts, updates or deletes database rows, deleteItem frees both the row
 * and its preference slot, and copyTextItem hands the text to the NewClipboardCallback. After each
 * change the count label, add button, clear-all button and empty view are recomputed from the
 * adapter.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogBasic;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogHelper;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogStyleUtils;
import com.baidu.bcpoem.base.uibase.dialog.template.MessageTemplate;
import com.baidu.bcpoem.base.utils.KeyboardUtils;
import com.baidu.bcpoem.base.widget.LinearItemDecoration;
import com.baidu.bcpoem.base.widget.NoTouchRecyclerView;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.adapter.ClipDataItem;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewClipboardDialog extends BaseDialog implements ClipDataItem.ItemAction {
    /**
     * Caps both the number of preference slots scanned and the adapter size at which the add
     * button hides.
     */
    public static final int MAX_COUNT = 8;

    /**
     * Created lazily in initData, so it stays null until onActivityCreated has run; most handlers
     * check for that.
     */
    public BaseRvAdapter<ClipboardEntity> mAdapter;
    /**
     * Optional receiver of copied text; when null, copying only hides the keyboard.
     */
    public NewClipboardCallback mCallback;

    @BindView(R.id.tv_clipboard_size)
    public TextView mTvClipCount;
    @BindView(R.id.tv_all_clear)
    public TextView mTvAllClear;
    @BindView(R.id.rv_list)
    public NoTouchRecyclerView mRvList;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.ll_empty)
    public LinearLayout mLLEmpty;

    public NewClipboardDialog() {
    }

    @Override
    public void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initBefore() {
        // The title feature must be requested before the dialog's content is set, so it goes in
        // this pre-setup hook.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.device_dialog_bg)));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getContext() != null) {
            // Layout manager and spacing are skipped without a context, but the list is still made
            // non-scrollable and filled below.
            mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvList.addItemDecoration(new LinearItemDecoration(LinearLayoutManager.VERTICAL, 28, 0));
        }
        mRvList.setScrollable(false);
        // A tap on the backdrop first only drops focus from a row being edited; a second tap, with
        // nothing focused, dismisses the dialog.
        mRootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!clearEditFocus()) {
                    dismiss();
                }
            }
        });
        // Runs after the layout manager is set so the adapter is attached to a configured list.
        initData();
    }

    @OnClick({R.id.iv_add, R.id.tv_all_clear})
    public void onClick(View view) {
        // Drops the second of two rapid taps, so one tap cannot add two slots or open two
        // confirmations.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.iv_add) {
            // Closes the keyboard and drops edit focus before the list shifts under the row being
            // edited.
            hideKeyboard();
            clearEditFocus();
            if (mAdapter != null && mAdapter.getItemCount() < MAX_COUNT) {
                // Null when all eight preference keys already hold a time, even if the adapter
                // shows fewer rows; in that case nothing is added.
                ClipboardEntity item = addItem();
                if (item != null) {
                    // New slots carry the newest create_time, so they go to position 0, which
                    // matches the descending sort from getData.
                    if (mAdapter.getItemCount() == 0) {
                        mAdapter.addItem(item);
                    } else {
                        mAdapter.addItem(0, item);
                    }

                    showAndCheckCount();
                    controlEmptyShow();
                }
            }
        } else if (view.getId() == R.id.tv_all_clear) {
            hideKeyboard();
            // Asks for confirmation first; only the second button clears, while the first just
            // closes the prompt.
            MessageDialogConfig config = new MessageDialogConfig().setTitle("清空剪贴板")
                    .setContent("确定清空剪贴板中的所有信息？").setBtnText1("取消").setBtnText2("确定");
            new DialogHelper<>(DialogStyleUtils.getDefaultStyle2MessageDialog(SingletonHolder.application, config), new MessageTemplate())
                    .setListener1(new DialogBasic.DialogButtonClickListener() {
                        @Override
                        public void click(BaseDialog dialog, View view) {
                            dialog.dismiss();
                        }
                    })
                    .setListener2(new DialogBasic.DialogButtonClickListener() {
                        @Override
                        public void click(BaseDialog dialog, View view) {
                            dialog.dismiss();
                            if (mAdapter != null) {
                                clearAllItem();
                                clearEditFocus();
                            }
                        }
                    }).show(getActivity());
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_clipboard;
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    private void controlEmptyShow() {
        boolean isEmpty = false;
        // Treats a missing adapter the same as an empty one.
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            isEmpty = true;
        }
        mLLEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    private List<ClipboardEntity> getData() {
        // Builds the initial list. Example on a first launch with no rows and no stored times:
        // slots 0, 1 and 2 get t, t+1 and t+2, three placeholders are added, and the sort orders
        // them t+2, t+1, t. The +1 steps keep each create_time unique, because rows, slots and
        // deletions are all matched on it.
        List<ClipboardEntity> clipboardList = getClipData();
        if (clipboardList.size() > MAX_COUNT) {
            // Keeps only the first eight rows in query order.
            clipboardList = clipboardList.subList(0, MAX_COUNT);
        }
        // Collects every non-zero slot time; zero marks a free slot.
        ArrayList<Long> cacheCreateTimeList = new ArrayList<>();
        for (int i = 0; i < MAX_COUNT; i++) {
            long currTime = (long) CCSPUtil.get(SingletonHolder.application, "new_clip_board_item_" + i, 0L);
            if (currTime > 0L) {
                cacheCreateTimeList.add(currTime);
            }
        }

        if (cacheCreateTimeList.size() == 0) {
            if (clipboardList.size() == 0) {
                long currTime = System.currentTimeMillis();
                CCSPUtil.put(SingletonHolder.application, "new_clip_board_item_0", currTime);
                clipboardList.add(createEmptyEntity(currTime));
                currTime = currTime + 1;
                CCSPUtil.put(SingletonHolder.application, "new_clip_board_item_1", currTime);
                clipboardList.add(0, createEmptyEntity(currTime));
                currTime = currTime + 1;
                CCSPUtil.put(SingletonHolder.application, "new_clip_board_item_2", currTime);
                clipboardList.add(0, createEmptyEntity(currTime));
            } else {
                // When rows exist but no slots are stored, slot i is seeded with row i's
                // create_time so later adds and deletes find them.
                for (int i = 0, clipCount = clipboardList.size(); i < clipCount && i < MAX_COUNT; i++) {
                    ClipboardEntity entity = clipboardList.get(i);
                    CCSPUtil.put(SingletonHolder.application, "new_clip_board_item_" + i, entity.getCreate_time());
                }
            }
        } else {
            // 以create_time为准创建数据列表
            if (clipboardList.size() == 0) {
                // With no rows, every stored time becomes a blank placeholder.
                for (Long createTime : cacheCreateTimeList) {
                    clipboardList.add(createEmptyEntity(createTime));
                }
            } else {
                // With rows present, only stored times that no row already carries are added, so a
                // slot whose row exists is not shown twice.
                for (Long createTime : cacheCreateTimeList) {
                    if (checkDiffTime(clipboardList, createTime)) {
                        clipboardList.add(createEmptyEntity(createTime));
                    }
                }
            }
        }
        // 按create_time降序
        Collections.sort(clipboardList, new Comparator<ClipboardEntity>() {
            @Override
            public int compare(ClipboardEntity t, ClipboardEntity t1) {
                Long time1 = t.getCreate_time();
                Long time2 = t1.getCreate_time();
                return time2.compareTo(time1);
            }
        });

        return clipboardList;
    }

    private void initData() {
        // The list is rebuilt from storage on each call; an existing adapter gets the new list
        // instead of being replaced.
        List<ClipboardEntity> data = getData();
        if (mAdapter == null) {
            mAdapter = new BaseRvAdapter<ClipboardEntity>(data) {
                @NonNull
                @Override
                public AdapterItem<ClipboardEntity> onCreateItem(int type) {
                    return new ClipDataItem(NewClipboardDialog.this);
                }
            };
            mRvList.setAdapter(mAdapter);
        } else {
            mAdapter.setData(data);
        }
        showAndCheckCount();
        controlAllClearShow();
        controlEmptyShow();
    }

    private void showAndCheckCount() {
        // Shows count over cap, for example "（3/8）" with three rows; the add button is hidden once
        // the count reaches eight.
        mTvClipCount.setText(String.format("剪贴板（%s/%s）", mAdapter != null ? mAdapter.getItemCount() : 0, MAX_COUNT));
        if (mAdapter != null) {
            if (mAdapter.getItemCount() < MAX_COUNT) {
                ivAdd.setVisibility(View.VISIBLE);
            } else {
                ivAdd.setVisibility(View.GONE);
            }
        }
    }

    private void controlAllClearShow() {
        // The clear-all button shows only if at least one row has non-empty text; null content
        // counts as empty.
        boolean isEmptyAll = true;
        if (mAdapter != null) {
            for (ClipboardEntity data : mAdapter.getData()) {
                if (!TextUtils.isEmpty(data.getContent())) {
                    isEmptyAll = false;
                    break;
                }
            }
        }
        mTvAllClear.setVisibility(isEmptyAll ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns true when no entity in the list has this create_time, meaning the time still needs a
     * placeholder.
     */
    private boolean checkDiffTime(List<ClipboardEntity> list, long createTime) {
        for (ClipboardEntity entity : list) {
            if (entity.getCreate_time() == createTime) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when an EditText held focus and it was cleared, which lets the backdrop
     * tap be used up by that instead of dismissing.
     */
    private boolean clearEditFocus() {
        if (mRootView != null && mRootView.findFocus() instanceof EditText) {
            mRootView.clearFocus();
            return true;
        }
        return false;
    }

    private void hideKeyboard() {
        // Only attached child views are checked, and the keyboard is hidden for the first focused
        // one.
        int childCount = mRvList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mRvList.getChildAt(i);
            if (childAt.hasFocus()) {
                KeyboardUtils.hideSoftInput(SingletonHolder.application, childAt);
                break;
            }
        }
    }

    private ClipboardEntity addItem() {
        ClipboardEntity entity = null;
        // Claims the first free slot (value 0) with the current time; for example, if slots 0 to 2
        // are taken, slot 3 gets the new time.
        for (int i = 0; i < MAX_COUNT; i++) {
            long currTime = (long) CCSPUtil.get(SingletonHolder.application, "new_clip_board_item_" + i, 0L);
            if (currTime == 0L) {
                // 添加到第一个空位中
                currTime = System.currentTimeMillis();
                CCSPUtil.put(SingletonHolder.application, "new_clip_board_item_" + i, currTime);
                entity = createEmptyEntity(currTime);
                break;
            }
        }
        return entity;
    }

    private void deleteItem(long clipTime) {
        // Frees the first slot holding this time; nothing changes if no slot matches.
        for (int i = 0; i < MAX_COUNT; i++) {
            long currTime = (long) CCSPUtil.get(SingletonHolder.application, "new_clip_board_item_" + i, 0L);
            if (currTime == clipTime) {
                CCSPUtil.remove(SingletonHolder.application, "new_clip_board_item_" + i);
                break;
            }
        }
    }

    private List<ClipboardEntity> getClipData() {
        return DataManager.instance().dbFetcher().queryClipboardAll(SingletonHolder.application);
    }

    private ClipboardEntity createEmptyEntity(long createTime) {
        // A placeholder carries only its create_time, which is enough to match it to a slot and,
        // once text is entered, to a stored row.
        ClipboardEntity entity = new ClipboardEntity();
        entity.setCreate_time(createTime);
        return entity;
    }

    /**
     * 清空所有条目
     */
    public void clearAllItem() {
        // Rows are blanked in place (id 0, empty text) rather than removed, so the slots stay on
        // screen as placeholders. The table is then dropped, but the preference slots are kept.
        if (mAdapter != null) {
            List<ClipboardEntity> data = this.mAdapter.getData();
            for (int i = 0, size = data.size(); i < size; i++) {
                ClipboardEntity entity = data.get(i);
                entity.setId(0);
                entity.setContent("");
            }

            DataManager.instance().dbFetcher().deleteClipboardTable(SingletonHolder.application);
            mAdapter.notifyDataSetChanged();
            controlAllClearShow();
        }
    }

    @Override
    public ClipboardEntity getCopySelectedItem() {
        // 无需实现
        return null;
    }

    @Override
    public void copyTextItem(ClipboardEntity entity, int position) {
        hideKeyboard();
        // The text is passed as the entity holds it, which may be empty for a placeholder.
        if (mCallback != null) {
            mCallback.chooseCopyText(entity.getContent());
        }
    }

    @Override
    public boolean updateItem(ClipboardEntity entity, int position) {
        String content = entity.getContent();
        // A positive id means the entity already has a database row.
        if (entity.getId() > 0) {
            if (TextUtils.isEmpty(content)) {
                DataManager.instance().dbFetcher().deleteClipboardById(SingletonHolder.application, entity.getId());
                return true;
            }
            DataManager.instance().dbFetcher().updateClipboardContent(SingletonHolder.application, entity.getId(), content);
        } else {
            // An empty placeholder is not written, so blank slots never create rows.
            if (!TextUtils.isEmpty(content)) {
                DataManager.instance().dbFetcher().insertClipboard(SingletonHolder.application, entity);
                // The inserted row's id is read back by looking the row up by its create_time, so
                // later edits update it instead of inserting again.
                for (ClipboardEntity info : getClipData()) {
                    if (info.getCreate_time() == entity.getCreate_time()) {
                        entity.setId(info.getId());
                        break;
                    }
                }
            }
        }
        // Any text makes clear-all visible right away; empty text needs a full rescan because
        // other rows may still hold text.
        if (!TextUtils.isEmpty(content)) {
            mTvAllClear.setVisibility(View.VISIBLE);
        } else {
            controlAllClearShow();
        }
        return false;
    }


    @Override
    public void deleteItem(ClipboardEntity entity, int position) {
        // The row is removed by id, the slot is removed by create_time, and then the adapter row
        // goes, so the slot count and preference keys stay in step.
        DataManager.instance().dbFetcher().deleteClipboardById(SingletonHolder.application, entity.getId());
        deleteItem(entity.getCreate_time());
        if (mAdapter != null) {
            mAdapter.removeItem(position);
            showAndCheckCount();
            controlAllClearShow();
            controlEmptyShow();
        }
    }

    public void setCallback(NewClipboardCallback callback) {
        mCallback = callback;
    }

    @Override
    public void setWindow() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The window fills the screen so taps around the panel reach the root view's dismiss
            // handler.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Implemented by the host to receive text chosen for copying.
     */
    public interface NewClipboardCallback {
        /**
         * 选择复制的文字
         */
        void chooseCopyText(String text);
    }
}
