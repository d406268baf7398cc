/*
 * Binds one row of an editable clipboard list to a ClipboardEntity. Listeners are attached once in
 * onSetViews and read the row's current entity and position from the item view's tags, which
 * onUpdateViews rewrites on every bind, so a reused row always acts on its latest entry. Text
 * edits, copy and delete go to the ItemAction callback; a swipe menu offers delete and clear, and
 * a popup pastes the system clipboard at the cursor. The text field stays read-only until it gains
 * focus, when the saved key listener returns and swiping is turned off. initItemViews must run
 * before onSetViews, which uses the popup it creates.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.utils.KeyboardUtils;
import com.baidu.bcpoem.base.utils.NotchSizeUtil;
import com.baidu.bcpoem.base.widget.swipemenu.SwipeMenuLayout;
import com.baidu.bcpoem.base.widget.swipemenu.SwipeMenuView;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.widget.ClipPopupWindow;
import com.baidu.bcpoem.core.device.widget.CursorEditText;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/**
 * 剪切板子项
 *
 */
public class ClipDataItem implements AdapterItem<ClipboardEntity> {

    @BindView(R.id.et_list_content)
    public CursorEditText etText;
    @BindView(R.id.iv_copy)
    public ImageView ivCopy;
    @BindView(R.id.tv_delete)
    public TextView mTvDelete;
    @BindView(R.id.tv_clear)
    public TextView mTvClear;
    @BindView(R.id.sm_layout)
    public SwipeMenuLayout mSmLayout;

    /**
     * The editing key listener is taken from etText in onSetViews and restored on focus gain;
     * setting the field's listener to null elsewhere makes the text read-only.
     */
    public KeyListener keyListener;

    /**
     * May be null; each handler then skips the callback.
     */
    public ItemAction itemAction;

    public ClipDataItem(ClipDataItem.ItemAction itemAction) {
        this.itemAction = itemAction;
    }

    public View mItemView;

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_clip_data;
    }

    @Override
    public void initItemViews(View itemView) {
        // Kept so that handlers can read the device_position and device_data tags set in
        // onUpdateViews.
        mItemView = itemView;
        popupWindow = new ClipPopupWindow(itemView.getContext());
        // Obtained from the application context; the paste handlers return early if it is null.
        manager = (ClipboardManager) SingletonHolder.application.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void onSetViews() {
        keyListener = etText.getKeyListener();

        mSmLayout.setOnMenuScrollListener(new SwipeMenuLayout.OnMenuScrollListener() {
            @Override
            public void menuScroll(SwipeMenuLayout menuLayout, SwipeMenuView smView, int offsetX, int offsetY) {
                // The copy icon fades as the menu opens. For example, offsetX -60 on a 120 px menu
                // gives 1 - 60/120 = 0.5; results are clamped to the range 0 to 1.
                float alpha = 1 - Math.abs(offsetX) / (float) smView.getWidth();
                if (alpha > 1) {
                    alpha = 1;
                } else if (alpha < 0) {
                    alpha = 0;
                }
                ivCopy.setAlpha(alpha);
            }
        });
        mSmLayout.setOnMenuOpenChangeListener(new SwipeMenuLayout.OnMenuOpenChangeListener() {
            @Override
            public void menuOpenChange(boolean open) {
                // While the menu is open, copying and editing are both off; on close, copy returns
                // only if the field has text.
                ivCopy.setEnabled(!open && etText.length() > 0);
                etText.setEnabled(!open);
            }
        });
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText in onUpdateViews and the clear button also reach this method, so the
                // entity is rewritten on binding as well as on typing.
                ivCopy.setEnabled(s.length() > 0);
                if (itemAction != null) {
                    try {
                        // The unboxing cast throws if the tag is unset; the catch below prints the
                        // message and drops the edit.
                        int position = (int) mItemView.getTag(R.id.device_position);
                        ClipboardEntity entity = (ClipboardEntity) mItemView.getTag(R.id.device_data);
                        entity.setContent(s.toString());
                        // 如果返回 true，说明当前 item 所在位置已经被覆盖，那么此处就不继续更新缓存了
                        if (itemAction.updateItem(entity, position)){
                            // The tagged entity is blanked to id 0 with empty content.
                            entity.setId(0);
                            entity.setContent("");
                            mItemView.setTag(R.id.device_data, entity);
                        }
                    } catch (Exception e) {
                        SystemPrintUtil.out(e.getMessage());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so TextView's own long-press handling
                // does not run; CursorEditText is only told that a long click happened.
                etText.setLongClickTriggered(true);
                return true;
            }
        });

        // Read once during setup and added to the touch x in both click handlers.
        final float letterSpacing = etText.getLetterSpacing();
        Rlog.d("EditText", "letterSpacing: " + letterSpacing);
        etText.setClickActionUpListener(new CursorEditText.OnClickActionUpListener() {
            @Override
            public void onLongClickActionUp(float x, float y) {
                Rlog.d("EditText", "onLongClickActionUp: " + x + ", " + y);
                int scrollOffset = etText.getScrollX();
                Rlog.d("EditText", "scrollview offset: " + scrollOffset);
                // Touch x is shifted before the character offset is looked up. For example, x 200,
                // scrollX 30, spacing 0 and 44 dp = 88 px at density 2 give 0 + 30 + 200 - 88 =
                // 142.
                int targetSelection = etText.findTargetSelection((int) letterSpacing + scrollOffset + (int) x - DpToPxUtil.dip2px(SingletonHolder.application, 44.0F));
                Rlog.d("EditText", "targetSelection: " + targetSelection);
                etText.setSelection(targetSelection);
                if (manager == null) {
                    return;
                }
                ClipData primaryClip = manager.getPrimaryClip();
                // The paste popup appears only when the system clipboard's first item has text.
                if (primaryClip != null && primaryClip.getItemCount() > 0
                        && primaryClip.getItemAt(0) != null
                        && primaryClip.getItemAt(0).getText() != null) {
                    int[] locations = new int[2];
                    etText.getLocationOnScreen(locations);
                    // At the very start or end of the text, the popup's x snaps to the field's
                    // left padding edge or to the last character's x instead of the touch point.
                    if (targetSelection == 0) {
                        x = locations[0] + etText.getPaddingStart();
                    } else if (targetSelection == etText.length()) {
                        x = etText.getLastSelectionX((int) (scrollOffset + letterSpacing)) + DpToPxUtil.dip2px(SingletonHolder.application, 44.0F);
                    }
                    // The popup is centred on x and drawn above the field. For example, a field
                    // top of 500 on screen and a popup height of 100 with no notch offset give y =
                    // 400.
                    int xOff = popupWindow.getWidth() / 2;
                    int yOff = popupWindow.getHeight();
                    //华为刘海屏
                    int notchSize = 0;
                    // On devices where NotchSizeUtil reports a notch, the popup is raised by one
                    // more status bar height.
                    if (NotchSizeUtil.hasNotchInHuaWei(SingletonHolder.application)) {
                        notchSize = DisplayUtil.getStatusBarHeight(SingletonHolder.application);
                    }
                    popupWindow.showAtLocation(etText, Gravity.NO_GRAVITY, (int) x - xOff, locations[1] - yOff - notchSize);
                }
            }

            @Override
            public void onShortClickActionUp(float x, float y) {
                Rlog.d("EditText", "onShortClickActionUp: " + x + ", " + y);
                int scrollOffset = etText.getScrollX();
                Rlog.d("EditText", "scrollview offset: " + scrollOffset);
                // Uses the same offset mapping as the long click, but only moves the cursor.
                int targetSelection = etText.findTargetSelection((int) letterSpacing + scrollOffset + (int) x - DpToPxUtil.dip2px(SingletonHolder.application, 44.0F));
                Rlog.d("EditText", "targetSelection: " + targetSelection);
                etText.setSelection(targetSelection);
            }
        });

        etText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus makes the field read-only, ellipsized and swipeable and hides the
                // keyboard; gaining focus reverses each step and shows the keyboard.
                if (!hasFocus) {
                    mSmLayout.setSwipeEnable(true);
                    etText.setKeyListener(null);
                    etText.setEllipsize(TextUtils.TruncateAt.END);
                    KeyboardUtils.hideSoftInput(SingletonHolder.application, v);
                } else {
                    mSmLayout.setSwipeEnable(false);
                    etText.setKeyListener(keyListener);
                    etText.setEllipsize(null);
                    KeyboardUtils.showSoftInput(SingletonHolder.application, v);
                }
            }
        });

        popupWindow.setOnClikcListener(view -> {
            if (manager == null) {
                return;
            }
            ClipData primaryClip = manager.getPrimaryClip();
            if (primaryClip != null && primaryClip.getItemCount() != 0) {
                CharSequence oldText = etText.getText();
                CharSequence newText = primaryClip.getItemAt(0).getText();
                if (newText == null) {
                    ToastHelper.show("当前粘贴内容为空哟");
                    return;
                }
                // The cursor target is computed from the selection before setText replaces the
                // text. For example, "abcd" with selection 1..3 and clip "XY" gives "aXYd" with
                // the cursor at 1 + 2 = 3.
                int position = etText.getSelectionStart() + newText.length();
                if (oldText != null) {
                    etText.setText(String.format("%s%s%s",
                            oldText.subSequence(0, etText.getSelectionStart()), newText, oldText.subSequence(etText.getSelectionEnd(), etText.length())));
                    etText.setSelection(position);
                }
                // The popup closes only after a paste; with an empty clipboard it stays open
                // behind the toast.
                popupWindow.dismiss();
            } else {
                ToastHelper.show("当前粘贴内容为空哟");
            }
        });
    }

    public ClipboardManager manager;

    @Override
    public void onUpdateViews(ClipboardEntity model, int position) {
        // Tags are set before setText because setText fires onTextChanged, which reads them to
        // update this entry.
        mItemView.setTag(R.id.device_data, model);
        mItemView.setTag(R.id.device_position, position);
        // A menu left open by the previous entry in this reused row is closed.
        if (mSmLayout.isMenuOpen()) {
            mSmLayout.smoothCloseMenu();
        }

        etText.setText(model.getContent());
        // Every bind starts read-only and ellipsized until the field gains focus.
        etText.setKeyListener(null);
        etText.setEllipsize(TextUtils.TruncateAt.END);

        // The handler reads the tags at click time, so it acts on the entry currently bound.
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemAction != null) {
                    int position = (int) mItemView.getTag(R.id.device_position);
                    ClipboardEntity entity = (ClipboardEntity) mItemView.getTag(R.id.device_data);
                    itemAction.copyTextItem(entity, position);
                }
            }
        });

        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemAction != null) {
                    try {
                        int position = (int) mItemView.getTag(R.id.device_position);
                        ClipboardEntity entity = (ClipboardEntity) mItemView.getTag(R.id.device_data);
                        // After deleteItem, the tagged entity is blanked to id 0 and empty
                        // content; any exception, such as a missing tag, is printed and ignored.
                        mSmLayout.smoothCloseMenu();
                        itemAction.deleteItem(entity, position);
                        entity.setId(0);
                        entity.setContent("");
                        mItemView.setTag(R.id.device_data, entity);
                    } catch (Exception e) {
                        SystemPrintUtil.out(e.getMessage());
                    }
                }
            }
        });

        mTvClear.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                // Clearing passes through onTextChanged, so updateItem receives the entity with
                // empty content.
                etText.setText("");
                mSmLayout.smoothCloseMenu();
            }
        });
    }

    /**
     * Created per row in initItemViews; a click on it pastes the clipboard at the selection.
     */
    public ClipPopupWindow popupWindow;

    /**
     * Callbacks from a row to its owner; each receives the entity and position read from the row's
     * tags.
     */
    public interface ItemAction {
        void copyTextItem(ClipboardEntity entity, int position);

        void deleteItem(ClipboardEntity entity, int position);

        /**
         * 更新该行内容
         *
         * @return 是否又被替换了内存，如果为 true，会覆盖之前的 Item 实体类
         */
        boolean updateItem(ClipboardEntity entity, int position);

        ClipboardEntity getCopySelectedItem();
    }
}
