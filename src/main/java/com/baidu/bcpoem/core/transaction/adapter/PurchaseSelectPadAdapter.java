/*
 * Shows a list of cloud phones as selectable rows and keeps the selection on each
 * GroupPadDetailBean through its select flag, so the caller's list and this adapter share that
 * state. Row clicks and selectAllPad change the flags, refresh the whole list and report to the
 * OnChangeSelectListener. The getters then read the flags back as a count, a list, a comma-joined
 * code string or the first selected name. A cap from setMaxSelectNumber stops new selections once
 * the count equals it, and a toast shows that cap.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class PurchaseSelectPadAdapter extends RecyclerView.Adapter<PurchaseSelectPadAdapter.SelectPadViewHolder> {

  public FragmentActivity mActivity;

  public List<GroupPadDetailBean> mPadSimpleData;

  public OnChangeSelectListener changeSelectListener;

  /**
   * The default sets no practical cap. The checks compare with ==, so the cap only stops growth
   * when the count lands exactly on it.
   */
  public int mMaxSelectNumber = Integer.MAX_VALUE;

  /**
   * Zero means the row keeps the background from its layout.
   */
  public int itemBgResId;

  public PurchaseSelectPadAdapter(FragmentActivity activity) {
    mActivity = activity;
  }

  public void setItemBgResId(int itemBgResId) {
    this.itemBgResId = itemBgResId;
  }

  public void setMaxSelectNumber(int mMaxSelectNumber) {
    this.mMaxSelectNumber = mMaxSelectNumber;
  }

  public String getSelectPadCodes() {
    if (mPadSimpleData == null) {
      return "";
    }
    String selectPadIds = "";
    for (GroupPadDetailBean padSimpleData : mPadSimpleData) {
      if (padSimpleData.isSelect()) {
        // Codes are joined with commas, so selected codes A and B give "A,B". If the first
        // selected code is empty, the next code replaces it, giving "B" and not ",B".
        if (TextUtils.isEmpty(selectPadIds)) {
          selectPadIds = padSimpleData.getInstanceCode();
        } else {
          selectPadIds += "," + padSimpleData.getInstanceCode();
        }
      }
    }
    return selectPadIds;
  }

  public List<GroupPadDetailBean> getSelectPadData() {
    List<GroupPadDetailBean> selectPadList = new ArrayList<>();
    if (mPadSimpleData == null) {
      return selectPadList;
    }
    for (GroupPadDetailBean padSimpleData : mPadSimpleData) {
      if (padSimpleData.isSelect()) {
        selectPadList.add(padSimpleData);
      }
    }
    return selectPadList;
  }

  public String getSelectPadIds() {
    if (mPadSimpleData == null) {
      return "";
    }
    String selectPadIds = "";
    for (GroupPadDetailBean padSimpleData : mPadSimpleData) {
      if (padSimpleData.isSelect()) {
        if (TextUtils.isEmpty(selectPadIds)) {
          selectPadIds = String.valueOf(padSimpleData.getInstanceCode());
        } else {
          selectPadIds += "," + padSimpleData.getInstanceCode();
        }
      }
    }
    return selectPadIds;
  }

  public String getSelectPadName() {
    if (mPadSimpleData == null) {
      return "";
    }
    String selectPadIds = "";
    for (GroupPadDetailBean padSimpleData : mPadSimpleData) {
      if (padSimpleData.isSelect()) {
        // Only the first selected pad's name is returned, in list order.
        selectPadIds = padSimpleData.getUserInstanceName();
        break;
      }
    }
    return selectPadIds;
  }

  public int getSelectPadNum() {
    if (mPadSimpleData == null) {
      return 0;
    }
    int selectPadNum = 0;
    for (GroupPadDetailBean padSimpleBean : mPadSimpleData) {
      if (padSimpleBean.isSelect()) {
        selectPadNum++;
      }
    }
    return selectPadNum;
  }

  public void selectAllPad() {
    if (mPadSimpleData == null) {
      return;
    }
    // Acts as a toggle: if any pad is unselected, all become selected; otherwise all are cleared.
    boolean select = getSelectPadNum() != mPadSimpleData.size();
    boolean isReachMaxSelectNumber = false;
    // The count is recomputed on each pass. With 5 unselected pads and a cap of 3, the first three
    // in list order are selected, then the fourth pass breaks and the toast is shown.
    for (GroupPadDetailBean padBean : mPadSimpleData) {
      // the limit only applies while selecting
      if (select && getSelectPadNum() == mMaxSelectNumber) {
        isReachMaxSelectNumber = true;
        break;
      }
      padBean.setSelect(select);
    }
    if (isReachMaxSelectNumber) {
      ToastHelper.show(String.format("一次性续费云手机上限为%s台，已自动为您选择急需续费的%s台云手机",
        mMaxSelectNumber, mMaxSelectNumber));
    }
    notifyDataSetChanged();
    if (changeSelectListener != null) {
      // Here the listener receives the list size, not a recount of the selected pads.
      changeSelectListener.selectPadChange(mPadSimpleData.size());
    }

  }

  public void setOnChangeSelectListener(OnChangeSelectListener listener) {
    this.changeSelectListener = listener;
  }

  public void setPadSimpleData(List<GroupPadDetailBean> padSimpleData) {
    // The reference is stored without copying, so later changes to the caller's list or its flags
    // appear after the next refresh.
    mPadSimpleData = padSimpleData;
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public SelectPadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new SelectPadViewHolder(LayoutInflater.from(mActivity)
      .inflate(R.layout.transaction_item_renew_pad, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull SelectPadViewHolder holder, int position) {
    // Null data is not checked here. In that case getItemCount returns 0, so binding does not run.
    GroupPadDetailBean padSimpleBean = mPadSimpleData.get(position);
    if (itemBgResId != 0) {
      holder.itemView.setBackgroundResource(itemBgResId);
    }
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Deselecting is always allowed. Only turning a pad on is blocked at the cap, and that
        // click leaves the state unchanged.
        if (!padSimpleBean.isSelect() && getSelectPadNum() == mMaxSelectNumber) {
          ToastHelper.show(String.format("一次性续费云手机上限为%s台，已自动为您选择急需续费的%s台云手机",
            mMaxSelectNumber, mMaxSelectNumber));
          return;
        }
        padSimpleBean.setSelect(!padSimpleBean.isSelect());
        if (changeSelectListener != null) {
          changeSelectListener.selectPadChange(getSelectPadNum());
        }
        notifyDataSetChanged();
      }
    });
    if (padSimpleBean.isSelect()) {
      holder.mIvPadSelect.setImageResource(R.drawable.basic_icon_choose);
    } else {
      holder.mIvPadSelect.setImageResource(R.drawable.basic_icon_un_choose);
    }

    // Union type 1 uses a bundled icon chosen by grade name. Other types load an image URI built
    // from the bean's icons.
    if (padSimpleBean.getUnionType() == 1) {
      holder.mIvPadIcon.setImageResource(PadLevelHelper.getPadSmallIcon(padSimpleBean.getGradeName()));
    } else {
      holder.mIvPadIcon.setImageURI(PadLevelHelper.getPadSmallIconUri(padSimpleBean.getIcons()));
    }

    holder.mTvPadName.setText(padSimpleBean.getUserInstanceName());
    holder.mTvPadLeftTime.setText(String.format("剩余时间：%s", padSimpleBean.getLeftTime()));
  }

  @Override
  public int getItemCount() {
    return mPadSimpleData == null ? 0 : mPadSimpleData.size();
  }

  public static class SelectPadViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_pad_select)
    public ImageView mIvPadSelect;
    @BindView(R.id.iv_pad_icon)
    public SimpleDraweeView mIvPadIcon;
    @BindView(R.id.tv_pad_name)
    public TextView mTvPadName;
    @BindView(R.id.tv_pad_left_time)
    public TextView mTvPadLeftTime;

    /**
     * This field shadows RecyclerView.ViewHolder.itemView and holds the same view.
     */
    public View itemView;

    public SelectPadViewHolder(@NonNull View itemView) {
      super(itemView);
      this.itemView = itemView;
      // Fills the @BindView fields through the matching binding class.
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnChangeSelectListener {
    /**
     * Called after a row toggle with the new selected count, and after selectAllPad with the list
     * size.
     */
    void selectPadChange(int selectNum);
  }
}
