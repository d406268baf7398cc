/*
 * Shows a full-screen dialog listing connection lines for one pad, marks the current line and
 * reports the user's pick through OnSelectLineListener. Callers are expected to open it with
 * show(manager, list, padCode, selectedLineName), which stores the data before the fragment is
 * shown; the list items read it back through the PadLineItem.Callback getters. PadLineHelper's
 * delayed line-check tasks are stopped when the dialog opens and again when its view is destroyed.
 * A tap on the root view, the list container or any line closes it.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.base.widget.LinearItemDecoration;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.adapter.PadLineItem;
import com.baidu.bcpoem.core.device.bean.ExSwitchLineBean;
import com.baidu.bcpoem.core.device.bean.SwitchLineBean;
import com.baidu.bcpoem.core.device.helper.PadLineHelper;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

import java.util.List;

public class PadLineDialog extends BaseDialog implements PadLineItem.Callback {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    public OnSelectLineListener onSelectLineListener;

    /**
     * Set by show and wrapped in a fresh adapter in onStart.
     */
    public List<ExSwitchLineBean> list;

    /**
     * The last bean whose name equals the given name, or the bean picked through selectLine.
     */
    public ExSwitchLineBean selectedLine;

    public String padCode;

    private void initAdapter() {
        rvList.setAdapter(new BaseRvAdapter<ExSwitchLineBean>(list) {
            @NonNull
            @Override
            public AdapterItem<ExSwitchLineBean> onCreateItem(int type) {
                return new PadLineItem(PadLineDialog.this);
            }
        });
    }

    @Override
    public void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a context the layout manager and spacing are not set.
        if (getContext() == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(linearLayoutManager);
        // The spacing is given as 24 dp and converted to pixels for the decoration.
        rvList.addItemDecoration(new LinearItemDecoration(LinearLayoutManager.VERTICAL, DpToPxUtil.dip2px(SingletonHolder.application, 24.0F), 0));
        mRootView.setOnClickListener(view -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter is rebuilt on every start from the list passed to the latest show.
        initAdapter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_pad_line_dialog;
    }

    @Override
    public void initOrRestoreState(@Nullable Bundle savedInstanceState) {

    }

    @OnClick(R.id.rl_pad_line_list)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setWindow() {
        // Uses the current context's resources for the backdrop color and makes the window fill
        // the screen.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.device_dialog_bg)));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void setOnSelectLineListener(OnSelectLineListener onSelectLineListener) {
        this.onSelectLineListener = onSelectLineListener;
    }

    public void show(FragmentManager manager, List<ExSwitchLineBean> list, String padCode, String selectedLineName) {
        this.list = list;
        this.padCode = padCode;
        // The loop does not stop at a match, so if names repeat the last match wins; the field is
        // not reset when nothing matches.
        for (ExSwitchLineBean bean : list) {
            if (bean.getLineName().equals(selectedLineName)) {
                this.selectedLine = bean;
            }
        }
        // Stops pending delayed line-check tasks before the dialog appears.
        PadLineHelper.getInstance().stopAllCheckLineDelayTask();
        super.show(manager, "PadLineDialog");
    }

    @Override
    public String getPadCode() {
        return padCode;
    }

    @Override
    public ExSwitchLineBean getSelectLine() {
        return selectedLine;
    }

    @Override
    public void selectLine(ExSwitchLineBean bean) {
        // The choice is stored and reported only when a listener is set; the dialog closes either
        // way.
        if (onSelectLineListener != null) {
            this.selectedLine = bean;
            onSelectLineListener.selectedLine(bean);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Stops delayed line checks again so none outlive the dialog's view.
        PadLineHelper.getInstance().stopAllCheckLineDelayTask();
        super.onDestroyView();
    }

    /**
     * The listener receives a SwitchLineBean, so each ExSwitchLineBean passed from selectLine is
     * accepted as one.
     */
    public interface OnSelectLineListener {
        void selectedLine(SwitchLineBean switchLineBean);
    }
}
