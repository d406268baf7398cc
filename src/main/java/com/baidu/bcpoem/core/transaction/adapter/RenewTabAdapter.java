/*
 * Lays out one tab per pad grade, each stretched to an equal share of the screen width. The tab
 * whose grade name equals selectGrade gets a selected underline and the selected icon. The adapter
 * itself is the click listener of every tab: each tab carries its position as a tag, and a click
 * passes that position to the TabItemClickListener.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.common.adapter.ViewHolder;
import com.baidu.bcpoem.core.transaction.bean.PadGradeBean;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class RenewTabAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
  public List<PadGradeBean> data = new ArrayList<>();
  public Context mContext;
  public TabItemClickListener tabItemClickListener;
  /**
   * Read once at construction, so a later change in width is not picked up.
   */
  public int screenWidth;

  public RenewTabAdapter(Context context) {
    mContext = context;
    screenWidth = DisplayUtil.getScreenWidth(mContext);
  }

  public List<PadGradeBean> getData() {
    return data;
  }

  public void setTabItemClickListener(TabItemClickListener tabItemClickListener) {
    this.tabItemClickListener = tabItemClickListener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return ViewHolder.createViewHolder(mContext, parent, R.layout.transaction_item_renew_tab);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    if (data == null) {
      return;
    }
    PadGradeBean gradeBean = data.get(position);
    ViewGroup.LayoutParams layoutParams = holder.getView(R.id.rl_tab_layout).getLayoutParams();
    // Integer division drops any remainder: 1080 px over 7 tabs gives 154 px each, with 2 px left
    // over. Binding only runs when the list is non-empty, so the divisor is never zero.
    layoutParams.width = screenWidth / data.size();
    holder.getView(R.id.rl_tab_layout).setLayoutParams(layoutParams);
    if (TextUtils.equals(selectGrade, gradeBean.getGradeName())) {
      holder.getView(R.id.tab_underline_vip).setSelected(true);
      holder.setImageUri(R.id.iv_indicator_vip, PadLevelHelper.getPadRenewSelectIconUri(gradeBean.getIcons()));
    } else {
      holder.getView(R.id.tab_underline_vip).setSelected(false);
      holder.setImageUri(R.id.iv_indicator_vip, PadLevelHelper.getPadRenewUnselectIconUri(gradeBean.getIcons()));
    }
    // The tag is the position at bind time, and onClick casts it back to int.
    holder.setTag(R.id.rl_tab_layout, position);
    holder.setOnClickListener(R.id.rl_tab_layout, this);
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  @Override
  public void onClick(View view) {
    if (tabItemClickListener != null) {
      int position = (int) view.getTag();
      tabItemClickListener.onTabClicked(position);
    } else {
      ToastHelper.show("未添加监听");
    }
  }

  public void setData(List<PadGradeBean> data) {
    // Copies into the owned list without notifying; calling setSelectGrade afterwards triggers the
    // refresh.
    this.data.clear();
    if (data != null) {
      this.data.addAll(data);
    }
  }

  public String selectGrade;

  public void setSelectGrade(String grade) {
    this.selectGrade = grade;
    notifyDataSetChanged();
  }

  public interface TabItemClickListener {
    void onTabClicked(int position);
  }
}
