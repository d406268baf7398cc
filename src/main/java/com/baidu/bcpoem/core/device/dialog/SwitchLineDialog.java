/*
 * Lets the user pick one SwitchLineBean from a list and then confirm or cancel. Callers open it
 * through show(fragmentManager, list, selectPos), which stores the list and the starting index and
 * refuses a null or empty list. onStart then builds a SwitchLineAdapter over that list and
 * highlights selectPos. Tapping an item updates selectPos and redraws the list. OK dismisses and
 * then hands the bean at selectPos to OkClickListener.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.adapter.SwitchLineAdapter;
import com.baidu.bcpoem.core.device.bean.SwitchLineBean;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

import java.util.List;

/**
 * 线路切换
 */
public class SwitchLineDialog extends BaseDialog {

    @BindView(R.id.rv_switch_line)
    public RecyclerView recyclerView;

    /**
     * Index into switchLineBeans, shared by the adapter's highlight and the OK handler. It starts
     * at the value passed to show.
     */
    public int selectPos;

    public OkClickListener listener;

    public List<SwitchLineBean> switchLineBeans;

    public CancelClickedListener cancelClickedListener;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_switch_line;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not cancelable, so a back press or an outside tap cannot close it, only the cancel and
        // ok buttons.
        setCancelable(false);
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the dialog rebuilds the adapter from the current
        // fields and keeps the latest selectPos.
        initView();
    }

    private void initView() {
        SwitchLineAdapter adapter = new SwitchLineAdapter(getContext(), switchLineBeans);
        adapter.setSelection(selectPos);
        adapter.setOnItemClickListener(new SwitchLineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, SwitchLineBean data) {
                // For example, tapping the third row sets selectPos to 2, moves the highlight, and
                // redraws the whole list.
                selectPos = postion;
                if (adapter != null) {
                    adapter.setSelection(postion);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.cancel, R.id.ok})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            // Each button checks the double-click guard on its own before dismissing.
            if (ClickUtil.isFastDoubleClick()) return;
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            // The cancel listener is notified only after the dialog has been dismissed.
            if (cancelClickedListener != null) {
                cancelClickedListener.onCancelClicked();
            }
        } else if (id == R.id.ok) {
            if (ClickUtil.isFastDoubleClick()) return;
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            // The bounds check stops a too-large index from throwing. For example, with 3 lines,
            // selectPos 3 dismisses the dialog without calling the listener.
            if (listener != null && selectPos < switchLineBeans.size()) {
                listener.onOkClicked(switchLineBeans.get(selectPos));
            }
        }
    }

    public void setOkClickListener(OkClickListener listener) {
        this.listener = listener;
    }

    public void setOnCancelClickedListener(SwitchLineDialog.CancelClickedListener cancelClickedListener) {
        this.cancelClickedListener = cancelClickedListener;
    }

    public interface OkClickListener {
        void onOkClicked(SwitchLineBean lineBean);
    }

    public interface CancelClickedListener {
        void onCancelClicked();
    }

    @Override
    public void initOrRestoreState(Bundle savedInstance) {

    }

    public void show(FragmentManager fragmentManager, List<SwitchLineBean> switchLineBeans, int selectPos) {
        // A null or empty list returns without showing anything, so the adapter is never built
        // over an empty source.
        if (switchLineBeans == null || switchLineBeans.size() == 0) {
            return;
        }
        this.switchLineBeans = switchLineBeans;
        this.selectPos = selectPos;
        // Shown under the fragment tag "PaySelection".
        super.show(fragmentManager, "PaySelection");
    }
}
