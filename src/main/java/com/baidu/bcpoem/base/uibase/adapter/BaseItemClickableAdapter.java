/*
 * Extends the row adapter so that each row has one extra clickable child view, found by a resource
 * id given at construction, with its own listener separate from the whole-row listener.
 * onCreateViewHolder wraps the base holder in ChildClickableViewHolder, which looks that child up
 * and throws if the layout lacks it. onBindViewHolder then attaches a listener that drops fast
 * repeat taps and reports the holder's live adapter position. The Handler is passed on to the base
 * class through setAbsHandler.
 */
package com.baidu.bcpoem.base.uibase.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

import java.util.List;

public abstract class BaseItemClickableAdapter extends BaseRcvAdapter {

    public int mClickableResId;

    public OnClickListener mOnClickListener;

    public Handler handler;

    public interface OnClickListener {
        void onClick(View view, int position);

    }

    public void setChileHandler(Handler handler) {
        this.handler = handler;
        super.setAbsHandler(handler);
    }

    public BaseItemClickableAdapter() {
    }

    public BaseItemClickableAdapter(Context context, List data, int itemLayoutResId, int clickableResId) {
        super(context, data, itemLayoutResId);
        mClickableResId = clickableResId;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // The cast holds because onCreateViewHolder in this class returns a
        // ChildClickableViewHolder.
        ChildClickableViewHolder clickableViewHolder = (ChildClickableViewHolder) holder;

        clickableViewHolder.mClickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (mOnClickListener != null) {
                    // Reports the holder's current adapter position at click time.
                    int currentPosition = holder.getAdapterPosition();
                    // NO_POSITION means the holder has been removed or an adapter update is
                    // pending, so there is no row to report.
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mOnClickListener.onClick(v, currentPosition);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        // Only the base holder's root view is reused; the new holder's AbsViewHolder constructor
        // runs the text, image and drawee lookups again.
        return new ChildClickableViewHolder((AbsViewHolder) viewHolder);
    }

    public void setOnItemChildClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public class ChildClickableViewHolder extends AbsViewHolder {

        public final View mClickableView;

        public ChildClickableViewHolder(AbsViewHolder absViewHolder) {
            this(absViewHolder.mView);
        }

        public ChildClickableViewHolder(View itemView) {
            super(itemView);
            // mClickableResId is read from the outer adapter, so it must be set before the first
            // holder is created; the no-argument constructor leaves it at 0.
            mClickableView = itemView.findViewById(mClickableResId);
            if (mClickableView == null) {
                throw new IllegalStateException("can not find clickable resource");
            }
        }
    }
}
