package com.baidu.bcpoem.core.device.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The clipboard panel before Android 10: the saved texts, each to send to the cloud phone (tap),
 * lock or delete, and a button that clears the unlocked ones. The list is read through the
 * listener each time the panel opens.
 */
public class ClipboardDialog extends BaseDialog {

    public interface OnFunctionClickedListener {
        void onChooseClicked(String text);

        void onDeleteClicked(String content);

        void onLookClicked(String content);

        void onCleanClicked();

        List<ClipboardEntity> onRefreshData();
    }

    public OnFunctionClickedListener listener;
    public final List<ClipboardEntity> items = new ArrayList<>();
    public ClipboardAdapter adapter;

    public void setOnFunctionClickedListener(OnFunctionClickedListener listener) {
        this.listener = listener;
    }

    public Bundle getArgumentsBundle() {
        return new Bundle();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_clipboard_legacy;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = mRootView.findViewById(R.id.lv_clipboard);
        adapter = new ClipboardAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onChooseClicked(items.get(position).getContent());
            }
        });
        mRootView.findViewById(R.id.tv_clipboard_clean).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCleanClicked();
            }
        });
        refresh();
    }

    public void refresh() {
        items.clear();
        if (listener != null) {
            List<ClipboardEntity> data = listener.onRefreshData();
            if (data != null) {
                items.addAll(data);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public class ClipboardAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ClipboardEntity getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item_clipboard_legacy, parent, false);
            ClipboardEntity entity = items.get(position);
            ((TextView) view.findViewById(R.id.tv_clipboard_content)).setText(entity.getContent());
            TextView lock = view.findViewById(R.id.tv_clipboard_lock);
            lock.setSelected(entity.getIsLock() == 1);
            lock.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onLookClicked(entity.getContent());
                    refresh();
                }
            });
            view.findViewById(R.id.tv_clipboard_delete).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDeleteClicked(entity.getContent());
                }
            });
            return view;
        }
    }
}
