/*
 * A RecyclerView adapter whose subclasses describe each row as maps from a view resource id to a
 * string. At construction, and again on updateDataSet, it calls the bindDataFor hooks once per
 * data element to build three per-row map lists: text, local image URIs and network image URIs for
 * SimpleDraweeView. getItemResIds takes the view ids from the first row. AbsViewHolder finds those
 * views once per inflated row, and onBindViewHolder fills them by pairing index i of each id list
 * with index i of the holder's view lists, then sets a row click listener and fades the row in.
 * The row count comes from mPageData, while the maps are built from mUnitData.
 */
package com.baidu.bcpoem.base.uibase.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    /**
     * Backs getItemCount and getItem; it stays the list given to the constructor, because
     * updateDataSet replaces only mUnitData.
     */
    public List mPageData;
    /**
     * The list the bind hooks index into; updateDataSet points it at each new batch.
     */
    public List mUnitData;
    public int mItemLayoutResId;

    /**
     * One map per bound element, in order; updateDataSet appends, so row n reads the n-th map
     * built across all batches.
     */
    public List<Map<Integer, String>> mItemTextMap;
    public List<Map<Integer, String>> mItemImageMap;
    public List<Map<Integer, String>> mItemDraweeMap;

    /**
     * Holders and binding both walk this same list, so the order of the ids does not matter, only
     * that index i means the same view in both.
     */
    public List<Integer> mItemTextResIds = new ArrayList<>();
    public List<Integer> mItemImageResIds = new ArrayList<>();
    public List<Integer> mItemDraweeResIds = new ArrayList<>();

    public OnItemClickListener mOnItemClickListener;
    public Handler abshandler;

    public BaseRcvAdapter() {
    }

    /**
     * View ids come only from the first row's map, so every row must fill the same keys. It runs
     * from the constructor and again after each update; an id list that is already filled is left
     * as it is.
     */
    private void getItemResIds() {
        if (mItemTextResIds.isEmpty() && !mItemTextMap.isEmpty()) {
            for (Integer resId : mItemTextMap.get(0).keySet()) {
                mItemTextResIds.add(resId);
            }
        }

        if (mItemImageResIds.isEmpty() && !mItemImageMap.isEmpty()) {
            for (Integer resId : mItemImageMap.get(0).keySet()) {
                mItemImageResIds.add(resId);
            }
        }

        if (mItemDraweeResIds.isEmpty() && !mItemDraweeMap.isEmpty()) {
            for (Integer resId : mItemDraweeMap.get(0).keySet()) {
                mItemDraweeResIds.add(resId);
            }
        }
    }

    /**
     * The bind hooks run inside this constructor, before a subclass constructor body has set its
     * own fields, so the hooks can rely only on mContext, mUnitData and the index.
     */
    public BaseRcvAdapter(Context context, List data, int itemLayoutResId) {
        mContext = context;
        mPageData = data;
        mUnitData = data;
        mItemLayoutResId = itemLayoutResId;
        mItemTextMap = new ArrayList<>();
        mItemImageMap = new ArrayList<>();
        mItemDraweeMap = new ArrayList<>();
        mItemTextMap.clear();
        mItemImageMap.clear();
        mItemDraweeMap.clear();
        mItemTextMap = bindTextData();
        mItemImageMap = bindImageData();
        mItemDraweeMap = bindDraweeData();
        getItemResIds();
    }

    /**
     * Gives the hook a fresh map for each element of mUnitData, even if the hook leaves it empty;
     * an empty mUnitData yields an empty list.
     */
    public List<Map<Integer, String>> bindTextData() {

        List<Map<Integer, String>> itemMaps = new ArrayList<>();
        for (int i = 0; i < mUnitData.size(); i++) {
            Map<Integer, String> unitMap = new ArrayMap<>();
            bindDataForTextResource(unitMap, i);
            itemMaps.add(unitMap);
        }

        return itemMaps;
    }

    /**
     * The default hook adds nothing, so each row gets an empty map and getItemResIds finds no
     * image ids unless a subclass overrides it.
     */
    public List<Map<Integer, String>> bindImageData() {

        List<Map<Integer, String>> itemMaps = new ArrayList<>();
        for (int i = 0; i < mUnitData.size(); i++) {
            Map<Integer, String> unitMap = new ArrayMap<>();
            bindDataForLocalImageResource(unitMap, i);
            itemMaps.add(unitMap);
        }

        return itemMaps;
    }

    /**
     * Same pattern for network images; rows stay empty unless bindDataForNetworkImageResource is
     * overridden.
     */
    public List<Map<Integer, String>> bindDraweeData() {

        List<Map<Integer, String>> itemMaps = new ArrayList<>();
        for (int i = 0; i < mUnitData.size(); i++) {
            Map<Integer, String> unitMap = new ArrayMap<>();
            bindDataForNetworkImageResource(unitMap, i);
            itemMaps.add(unitMap);
        }

        return itemMaps;
    }

    /**
     * Put, for element i of mUnitData, the string to show under each TextView id; every element
     * should use the same ids, because only the first element's keys become bound views.
     */
    public abstract void bindDataForTextResource(Map<Integer, String> data, int i);

    /**
     * Values go through Uri.parse into ImageView.setImageURI, so they must be URI strings.
     */
    public void bindDataForLocalImageResource(Map<Integer, String> data, int i) {
    }

    public void bindDataForNetworkImageResource(Map<Integer, String> data, int i) {
    }

    public Object getItem(int position) {
        return mPageData.get(position);
    }

    @Override
    public int getItemCount() {
        return mPageData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(mItemLayoutResId, parent, false);
        return new AbsViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AbsViewHolder viewHolder = (AbsViewHolder) holder;

        for (int i = 0; i < mItemTextResIds.size(); i++) {
            // Rows past the end of the built maps are skipped and keep whatever the recycled view
            // showed before.
            if (mItemTextMap.size() > position) {
                // A missing key yields null, and setText(null) shows empty text.
                viewHolder.mTextViews.get(i).setText(mItemTextMap.get(position).get(mItemTextResIds.get(i)));
            }
        }

        for (int i = 0; i < mItemImageResIds.size(); i++) {
            if (mItemImageMap.size() > position) {
                // Every row's map must hold each image id, because Uri.parse does not accept null.
                Uri url = Uri.parse(mItemImageMap.get(position).get(mItemImageResIds.get(i)));
                viewHolder.mImageViews.get(i).setImageURI(url);
            }
        }

        for (int i = 0; i < mItemDraweeResIds.size(); i++) {
            if (mItemDraweeMap.size() > position) {
                Uri url = Uri.parse(mItemDraweeMap.get(position).get(mItemDraweeResIds.get(i)));
                viewHolder.mDraweeViews.get(i).setImageURI(url);
            }
        }

        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (mOnItemClickListener != null) {
                    // Reports the position captured at bind time, not the holder's live adapter
                    // position.
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
        // Each bind, including a rebind of a visible row after notifyDataSetChanged, restarts the
        // fade from 0 to 1 over 300 ms.
        holder.itemView.setAlpha(0);//开始0渐变到1
        ViewPropertyAnimatorCompat animate = ViewCompat.animate(holder.itemView);
        FastOutSlowInInterpolator inter = new FastOutSlowInInterpolator();
        animate.setInterpolator(inter);
        animate.setDuration(300L);
        animate.alpha(1.0F);//alpha
        animate.start();

    }

    /**
     * Inner class so it can read the adapter's id lists. If the first data list is empty,
     * updateDataSet fills those lists before its notifyDataSetChanged leads to holders being
     * created.
     */
    public class AbsViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImageView;
        public final View mView;

        public final List<TextView> mTextViews;
        public final List<ImageView> mImageViews;
        public final List<SimpleDraweeView> mDraweeViews;

        public AbsViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
            mTextViews = new ArrayList<>();
            mImageViews = new ArrayList<>();
            mDraweeViews = new ArrayList<>();

            for (int i = 0; i < mItemTextResIds.size(); i++) {
                // findViewById returns null when the layout lacks the id; the null is still added
                // so that indices stay aligned with the id list.
                TextView textView = itemView.findViewById(mItemTextResIds.get(i));
                mTextViews.add(textView);
            }

            for (int i = 0; i < mItemImageResIds.size(); i++) {
                ImageView imageView = itemView.findViewById(mItemImageResIds.get(i));
                mImageViews.add(imageView);
            }

            for (int i = 0; i < mItemDraweeResIds.size(); i++) {
                SimpleDraweeView simpleDraweeView = itemView.findViewById(mItemDraweeResIds.get(i));
                mDraweeViews.add(simpleDraweeView);
            }

        }
    }

    public interface OnItemClickListener {

        void onClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Appends maps for the new batch rather than replacing them and keeps the id lists already
     * found; mPageData is not touched, so the row count changes only if the caller has grown that
     * list.
     */
    public void updateDataSet(List data) {
        mUnitData = data;
        mItemTextMap.addAll(bindTextData());
        mItemImageMap.addAll(bindImageData());
        mItemDraweeMap.addAll(bindDraweeData());
        getItemResIds();

        notifyDataSetChanged();
    }

    public void setAbsHandler(Handler absHandler) {
        abshandler = absHandler;
    }
}
