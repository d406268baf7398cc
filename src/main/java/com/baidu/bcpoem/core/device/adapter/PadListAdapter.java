/*
 * Shows a paged list of cloud phones in a RecyclerView: one row per PadBean, followed by a single
 * footer row. The footer's text and click behaviour follow mLoadStatus. The fragment supplies the
 * context, the resources and the time values used while binding. Each row's buttons forward clicks
 * to the PadItemCheckListener set through setPadItemCheckListener. Data arrives through the
 * constructor, setData or clearAdapterData. setLoadMoreStatus switches the footer between loading,
 * tap-to-load and end-of-list. The adapter keeps its own copy of the list, so changes only show
 * when they go through these methods.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.biz.DeviceBizUtil;
import com.baidu.bcpoem.core.device.helper.PadTypeHelper;
import com.baidu.bcpoem.core.device.view.impl.PadListFragment;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 云手机列表适配器
 */
public class PadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own copy of the pads. Its size decides where the footer sits, so it must match
     * what was last notified to the RecyclerView.
     */
    public List<PadBean> mPadList;
    public Context mContext;
    public PadListFragment mPadListFragment;
    /**
     * Null until setPadItemCheckListener is called. Every click path checks it, so clicks made
     * before then do nothing.
     */
    public PadItemCheckListener mListener;

    public static final int TOP_TYPE = 0;
    public static final int BOTTOM_TYPE = 1;
    public static final int NORMAL_TYPE = 2;

    /**
     * Footer states: 1001 loading, 1003 tap to load more, 1004 no more data. Any other value
     * leaves the footer exactly as it was last bound.
     */
    public int mLoadStatus = 1001; //加载状态支持的3种状态


    /**
     * The caller's list is copied into a new ArrayList, so later changes to the caller's list do
     * not reach the adapter; a null list makes addAll throw. The context is taken from the
     * fragment once, at construction.
     */
    public PadListAdapter(PadListFragment padListFragment, List<PadBean> list) {
        mPadList = new ArrayList<>();
        this.mPadListFragment = padListFragment;
        this.mContext = padListFragment.getContext();
        mPadList.addAll(list);
    }

    //判断是正常item还是底部item
    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last pad. With 3 pads, positions 0 to 2 are rows and
        // position 3 is the footer.
        if (position == mPadList.size()) {
            return BOTTOM_TYPE;
        }
        return NORMAL_TYPE;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only BOTTOM_TYPE gets the footer layout; every other type inflates a pad row.
        if (viewType == BOTTOM_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.basic_footer_refresh, parent, false);
            return new BottomViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.device_layout_pad_list_item, parent, false);
        return new PadListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BottomViewHolder) {
            BottomViewHolder bottomHolder = ((BottomViewHolder) holder);
            // Each branch sets the spinner, the hint and the click listener together, so a
            // recycled footer never keeps a listener from an earlier state.
            switch (mLoadStatus) {
                case 1001:
                    //正在加载数据
                    bottomHolder.mLoadingBar.setVisibility(View.VISIBLE);
                    bottomHolder.mTvLoadHint.setText("正在努力加载");
                    bottomHolder.mFooterContentLayout.setOnClickListener(null);
                    break;
                case 1003:
                    //点击加载更多
                    bottomHolder.mLoadingBar.setVisibility(View.GONE);
                    bottomHolder.mTvLoadHint.setText("点击加载更多");
                    // In this state a tap on the footer area asks the listener for the next page.
                    bottomHolder.mFooterContentLayout.setOnClickListener(new OnNotDoubleClickListener() {
                        @Override
                        public void onNotDoubleClick(View view) {
                            if (mListener != null) {
                                mListener.loadNextPager();
                            }
                        }
                    });
                    break;
                case 1004:
                    //没有更多数据
                    bottomHolder.mLoadingBar.setVisibility(View.GONE);
                    bottomHolder.mTvLoadHint.setText("我是有底线的");
                    bottomHolder.mFooterContentLayout.setOnClickListener(null);
                    break;
            }
        } else {
            final PadListViewHolder padHolder = (PadListViewHolder) holder;
            // position is below mPadList.size() here, because only the footer position produces a
            // BottomViewHolder. A null bean returns early and leaves the recycled row showing its
            // previous contents.
            final PadBean mBean = mPadList.get(position);
            if (mBean == null) {
                return;
            }
            padHolder.mTvPadName.setText(DeviceBizUtil.getShortPadName(mBean));

            // Union type 1 pads get a local drawable chosen by grade name. All others load an icon
            // URI through the drawee view.
            if (mBean.getUnionType() == 1) {
                padHolder.mIvPadState.setImageResource(PadLevelHelper.getPadSmallIcon(mBean.getGradeName()));
            } else {
                padHolder.mIvPadState.setImageURI(PadLevelHelper.getPadSmallIconUri(mBean.getIcons()));
            }
            /*
             * 云手机规格状态图标显示
             */
            setPadStateImage(mBean, padHolder.mTvPadName);
            //设置续费按钮的显示状态
            showOrHideRenewal(mBean, padHolder.mTvRenewPad);
            /*
             * 云手机续费按钮文字设置
             */
            setRenewBtnText(mBean, padHolder.mTvRenewPad);
            /*
             * 剩余时间文字设置
             */
            initLeftTimeTextString(mBean, padHolder.mTvPadRemainTime);

            /*
             * 剩余时间文字颜色设置
             */
            initLeftTimeTextColor(mBean, padHolder.mTvPadRemainTime);

            //点击设置按钮
            padHolder.mIvPadManage.setOnClickListener(view -> {
                // The listeners capture this bind's mBean, and rebinding replaces them, so a click
                // reports the pad currently shown. Taps that ClickUtil flags as fast repeats are
                // dropped.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onClickPadManage(mBean);
                }
            });

            //点击续费按钮
            padHolder.mTvRenewPad.setOnClickListener(view -> {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onClickRenewPad(mBean);
                }
            });

            /*
             * 云手机控制按钮使能状态状态设置
             */
            initRenewBtnText(mBean, padHolder.mTvControlPad, position);

        }
    }


    /**
     * 设置列表项控制按钮的文字、背景和点击事件
     * 云机未启用或在维护中：灰色背景，点击无反应
     * 云机已停止：显示"故障更换"或隐藏按钮，点击进入补买流程或打开客服
     * 其他情况：显示"控制"，点击选择该云机
     */
    private void initRenewBtnText(PadBean mBean, TextView tvControlBtn, int position) {
        // Any enable status other than "1", null included, counts as expired here. The four flags
        // are computed once and captured by the click listener below, so the button's look and its
        // click action always agree.
        boolean isPadExpire=!TextUtils.equals(mBean.getEnableStatus(), "1");

        boolean padInMaintain = mBean.getMaintStatus() == 1;
        boolean isPadStop = mBean.getPadStatus() == 0;
        boolean isShowPadRenewalBtn=TextUtils.equals("1", mBean.getIsShowPadRenewalBtn());
        // Text and visibility are reset on every bind because holders are recycled. Otherwise a
        // hidden or renamed button would carry over to the next pad shown in this row.
        tvControlBtn.setText("控制");
        tvControlBtn.setVisibility(View.VISIBLE);
        // The expired or maintenance check wins over the stopped state. Such pads keep the text
        // "控制" but get the grey style.
        if (isPadExpire || padInMaintain) {
            //1.设置背景为灰色的背景
            tvControlBtn.setBackground(mContext.getResources().getDrawable(R.drawable.device_bg_stroke_grey_10));
            tvControlBtn.setTextColor(mContext.getResources().getColor(R.color.basic_bg_gray));
        } else {
            if (isPadStop) {
                // Example: a pad with padStatus 0 and isShowPadRenewalBtn "1" shows "故障更换". With
                // any other flag value the button is hidden, though it still gets the blue style.
                if (isShowPadRenewalBtn) {
                    tvControlBtn.setText("故障更换");
                } else {
                    tvControlBtn.setVisibility(View.GONE);
                }
                //2. 设置蓝色主题的背景
                tvControlBtn.setBackground(mContext.getResources().getDrawable(R.drawable.device_bg_stroke_blue_10));
                tvControlBtn.setTextColor(mContext.getResources().getColor(R.color.device_pad_list_control_btn_color));
            } else {
                //2. 设置蓝色主题的背景
                tvControlBtn.setBackground(mContext.getResources().getDrawable(R.drawable.device_bg_stroke_blue_10));
                tvControlBtn.setTextColor(mContext.getResources().getColor(R.color.device_pad_list_control_btn_color));
            }
        }

        // The click outcome mirrors the styling: expired or in maintenance does nothing; stopped
        // goes to onRenewalPad or customerService; anything else calls onCheckPad.
        tvControlBtn.setOnClickListener(view -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (mListener != null) {
                //如果云机过期了，不做任何反应
                if (isPadExpire||padInMaintain) {
                    return;
                }

                if (isPadStop) {
                    if (isShowPadRenewalBtn) {
                        //云机宕机 点击 进入补卖流程
                        mListener.onRenewalPad(mBean);
                    }else {
                        //打开客服链接
                        mListener.customerService();
                    }
                } else {
                    // position is the value captured at bind time, not re-read when the click
                    // happens.
                    mListener.onCheckPad(position);
                }
            }
        });

    }


    /**
     * 初始化云手机的剩余时间的颜色文字
     */
    private void initLeftTimeTextColor(PadBean mBean, TextView tvPadRemainTime) {
        // A value above 3 gets the normal remain-time colour. 3 or less, including 0 and
        // negatives, gets the yellow colour. Example: 4 gives normal, 3 gives yellow.
        long getLeftOnlineTime = mBean.getLeftOnlineTime();
        int textColor;
        if (getLeftOnlineTime > 3) {
            textColor = R.color.device_manage_dialog_pad_remain_time_color;
        } else {
            textColor = R.color.basic_bg_gradual_yellow_r;
        }
        // The colour is read from the fragment's resources, so the fragment must be attached
        // whenever rows are bound.
        tvPadRemainTime.setTextColor(mPadListFragment.getResources().getColor(textColor));
    }

    /**
     * 剩余时间文本
     */
    private void initLeftTimeTextString(PadBean mBean, TextView tvPadRemainTime) {
        String leftTime = mBean.getLeftTime();
        String mValue = mBean.getRecoveryStatus();
        // Recovery status "0" overrides both other cases and shows the expired text.
        if (!TextUtils.isEmpty(mValue) && "0".equals(mValue)) {
            tvPadRemainTime.setText("云手机已过期");
        } else {
            // For grant status "2" the shown value is grantEndTime minus the fragment's timestamp.
            // For example, 10000 minus 4000 gives 6000, which is handed to TimeUtil.getShowData.
            // Other pads show the bean's leftTime string unchanged.
            if ("2".equals(mBean.getPadGrantStatus())) {
                long timeMillis = mBean.getGrantEndTime() - mPadListFragment.getTimeStamp();
                String showData = TimeUtil.getShowData(timeMillis);
                tvPadRemainTime.setText(showData);
            } else {
                tvPadRemainTime.setText(leftTime);
            }
        }
    }


    /**
     * 设置续费按钮的显示
     */
    private void showOrHideRenewal(PadBean padBean, TextView mTvPadRenewal) {
        // The renewal button is hidden for grant status "2" and for a null bean, and shown
        // otherwise. The Rlog calls only record which branch ran.
        if (padBean != null) {
            if ("2".equals(padBean.getPadGrantStatus())) {
                Rlog.d("pad2Item", "showOrHideRenewalBtn  9");
                mTvPadRenewal.setVisibility(View.GONE);
            } else {
                mTvPadRenewal.setVisibility(View.VISIBLE);
            }
        } else {
            Rlog.d("pad2Item", "showOrHideRenewalBtn  1");
            mTvPadRenewal.setVisibility(View.GONE);

        }
    }

    /**
     * 续费设置
     */

    private void setRenewBtnText(PadBean mBean, TextView tvRenewBtn) {
        // The text is fixed; the bean is not read.
        tvRenewBtn.setText("续费");
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 items, so the footer disappears as well. Otherwise the
        // count is the pads plus one footer, e.g. 5 pads give 6.
        return (mPadList == null || mPadList.size() == 0) ? 0 : (mPadList.size() + 1);
    }

    /**
     * 设置列表项操作按钮项的图标
     */
    private void setPadStateImage(PadBean mPadBean, TextView tvPadState) {
        // The icon helper receives the expiry flag computed here. A returned 0 means no icon, and
        // passing a null drawable then clears any icon left on a recycled row.
        boolean expireFlag = isPadExpire(mPadBean);
        Drawable drawable = null;
        int mStateIcon = PadTypeHelper.getPadStatusIcon(mPadBean, expireFlag);

        if (mStateIcon != 0) {
            drawable = mContext.getResources().getDrawable(mStateIcon);
            // setCompoundDrawables draws only drawables whose bounds were set, so the bounds are
            // set to the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        // Only the end (right) slot of the name text is used for the icon.
        tvPadState.setCompoundDrawables(null, null, drawable, null);
    }


    public class BottomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading_Bar)
        public ProgressBar mLoadingBar;
        @BindView(R.id.tv_load_hint)
        public TextView mTvLoadHint;
        @BindView(R.id.footer_content)
        public RelativeLayout mFooterContentLayout;

        public BottomViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields by id, which is why those fields are not
            // private.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 列表项
     */
    public class PadListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon_pad_state)
        public SimpleDraweeView mIvPadState;
        @BindView(R.id.tv_pad_name)
        public TextView mTvPadName;
        @BindView(R.id.tv_pad_remain_time)
        public TextView mTvPadRemainTime;
        @BindView(R.id.iv_pad_manage)
        public ImageView mIvPadManage;
        @BindView(R.id.tv_control_pad)
        public TextView mTvControlPad;
        @BindView(R.id.tv_renew_pad)
        public TextView mTvRenewPad;
        @BindView(R.id.ll_pad_info)
        public LinearLayout mLlPadInfo;
        public View mView;


        public PadListViewHolder(View view) {
            super(view);
            this.mView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置数据
     */

    public void setData(List<PadBean> list) {
        // Clearing and notifying before adding means observers first see an empty list, then the
        // new contents. The new pads are added into the adapter's own list.
        mPadList.clear();
        notifyDataSetChanged();
        mPadList.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * 设置加载更多状态
     */
    public void setLoadMoreStatus(int status) {
        // Any value is stored, but only 1001, 1003 and 1004 change the footer. The full refresh
        // rebinds every row, not just the footer.
        mLoadStatus = status;
        notifyDataSetChanged();
    }

    /**
     * 列表项点击回调接口
     */

    public interface PadItemCheckListener {
        //列表项点击选择项目
        void onCheckPad(int position);

        //故障更换补买流程
        void onRenewalPad(PadBean mBean);

        //加载更多
        void loadNextPager();

        //打开云机管理弹窗
        void onClickPadManage(PadBean mBean);

        //点击续费
        void onClickRenewPad(PadBean mBean);

        //客服链接
        void customerService();
    }

    public void setPadItemCheckListener(PadItemCheckListener listener) {
        mListener = listener;
    }


    public void clearAdapterData() {
        // Afterwards getItemCount returns 0, so the footer is removed too.
        mPadList.clear();
        notifyDataSetChanged();
    }

    /**
     * 判断云机是否过期
     */
    private boolean isPadExpire(PadBean padBean) {

        // When the fragment is not alive, the pad is reported as not expired and no fragment time
        // method is called.
        if(!LifeCycleChecker.isFragmentSurvival(mPadListFragment)){
            return false;
        }

        /*检测云机是否已经过期*/
        boolean mIsStop = (padBean.getEnableStatus() != null && !"1".equals(padBean.getEnableStatus()));
        // Unlike initRenewBtnText, a null enable status does not count as stopped here. Stopped
        // pads and grant-status "2" pads skip the time check and are reported as not expired.
        boolean padGrantStatus = "2".equals(padBean.getPadGrantStatus());
        boolean isExpireFlag = false;
        if (!mIsStop && !padGrantStatus) {
            long showCableTime = padBean.getExpireTimeLong();
            //如果当前时间大于下线时间
            long mCurrentTime = mPadListFragment.getRemainingTime();
            // The pad counts as expired only when the fragment's value is strictly greater than
            // the expire time; equal values are not expired.
            if (mCurrentTime > showCableTime) {
                isExpireFlag = true;
            }
        }
        return isExpireFlag;
    }

}
