/*
 * Shows a paged list of activation records, one row per ActiveLogBean, on top of a load-more base
 * adapter that supplies the footer, the data list and the context. Each row inflates one layout,
 * and its holder binds four text views by annotation. onBindViewHolder copies a record's instance
 * code, formatted activation time, type name and code into those views.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.base.uibase.adapter.BaseRecyclerLoadMoreAdapter;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.transaction.bean.ActiveLogBean;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;

import java.util.List;

/**
 * 激活记录适配器
 */
public class ActiveListAdapter extends BaseRecyclerLoadMoreAdapter<ActiveLogBean> {
    public ActiveListAdapter(Context context, List<ActiveLogBean> data) {
        super(context, data);
        // Footer prompt set once at construction; the text reads "pull up for more activation
        // records".
        getFooter().setLoadMoreReady("上拉获取更多激活记录");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.transaction_item_active_log_list, parent, false);
        return new ActiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // Holders of any other type are ignored, so only row holders are filled.
        if(!(holder instanceof ActiveViewHolder)){
            return;
        }
        ActiveViewHolder activeViewHolder = (ActiveViewHolder)holder;
        List<ActiveLogBean> activeLogData = getData();
        // Guards against a missing list or a position past its end. For example, position 5 with 5
        // records returns without binding.
        if (activeLogData == null || activeLogData.size() <= position){
            return;
        }
        ActiveLogBean activeLogList = activeLogData.get(position);
        if (null == activeViewHolder || activeLogList == null) {
            return;
        }
        activeViewHolder.tvOrderName.setText(activeLogList.getInstanceCode());
        // The activation time is a long value turned into display text by TimeUtil.longToDateTime.
        activeViewHolder.tvActiveTime.setText(TimeUtil.longToDateTime(activeLogList.getActivateTime()));
        activeViewHolder.tvActiveType.setText(activeLogList.getActivationTypeName());
        activeViewHolder.tvActiveCode.setText(activeLogList.getSmartCode());
    }

    public static class ActiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_active_time)
        public TextView tvActiveTime;
        @BindView(R.id.tv_active_type)
        public TextView tvActiveType;
        @BindView(R.id.tv_order_name)
        public TextView tvOrderName;
        @BindView(R.id.tv_active_code)
        public TextView tvActiveCode;

        public ActiveViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills the four annotated fields once per inflated view,
            // so each later bind only sets text.
            ButterKnife.bind(this, itemView);
        }

    }
}
