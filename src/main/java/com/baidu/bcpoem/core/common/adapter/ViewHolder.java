package com.baidu.bcpoem.core.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Generic holder that finds child views by id and caches them. Every setter returns this so calls
 * can be chained.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public final Context mContext;
    public final View mConvertView;
    public final SparseArray<View> mViews;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    public static ViewHolder createViewHolder(Context context, View itemView) {
        ViewHolder hodler = new ViewHolder(context, itemView);
        return hodler;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return createViewHolder(context, itemView);
    }

    /**
     * The first lookup of an id is stored in mViews. A null result is also stored, and since null
     * reads as missing, the next call searches again. T is chosen by the caller and the cast is
     * unchecked, so a wrong type only fails where the result is used.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * The view must be a TextView. Matching text such as web and email addresses becomes
     * clickable.
     */
    public ViewHolder linkify(int viewId) {
        TextView view = getView(viewId);
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    @SuppressLint("NewApi")
    public ViewHolder setAlpha(int viewId, float value) {
        getView(viewId).setAlpha(value);
        return this;
    }

    /**
     * Will set the background color of the view.
     *
     * @param viewId the view whose state will be changed
     * @param color  the color of the view
     * @return the ViewHolder for calling setText multiple times.
     */
    public ViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * will set if the checkable is checked.
     *
     * @param viewId
     * @param checked set true to check this item
     * @return the ViewHolder for calling setText multiple times.
     */
    public ViewHolder setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, or the cast throws.
        Checkable view = (Checkable) getView(viewId);
        view.setChecked(checked);
        return this;
    }

    /**
     * Will set the image of an ImageView from a Bitmap.
     *
     * @param viewId     the view whose state will be changed
     * @param bitmap the Bitmap of the view
     * @return the ViewHolder for calling setText multiple times.
     */
    public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = (ImageView) getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * Will set the image of an ImageView from a Drawable.
     *
     * @param viewId      the view whose state will be changed
     * @param drawableRes the image drawable of the view
     * @return the ViewHolder for calling setText multiple times.
     */
    public ViewHolder setImageDrawable(int viewId, Drawable drawableRes) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawableRes);
        return this;
    }

    /**
     * Will set the image of an ImageView from a resource id.
     *
     * @param viewId      the view whose state will be changed
     * @param imageResId the image resource of the view
     * @return the ViewHolder for calling setText multiple times.
     */
    public ViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * The id must belong to a Fresco SimpleDraweeView; a plain ImageView fails the cast.
     */
    public ViewHolder setImageUri(int viewId, Uri uri) {
        SimpleDraweeView view = getView(viewId);
        view.setImageURI(uri);
        return this;
    }

    public ViewHolder setMax(int viewId, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        return this;
    }

    /**
     * Will set a listener to a view with the given viewId
     *
     * @param viewId   the view id.
     * @param listener the listener to set.
     */
    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Sets a listener to a view with the given viewId.
     *
     * @param viewId   The view id.
     * @param listener the listener to set.
     */
    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }

    /**
     * Sets a touch listener to view with the given viewId.
     *
     * @param viewId   the view id.
     * @param listener the listener to set
     */
    public ViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        getView(viewId).setOnTouchListener(listener);
        return this;
    }

    /**
     * Set the progress for a view with the given id.
     *
     * @param viewId   the view id.
     * @param progress the progress for the view.
     * @return the ViewHolder for calling setText multiple times.
     */
    public ViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * Will set the progress for a view progress to the given value.
     *
     * @param viewId   the view id.
     * @param progress the progress to set.
     * @param max      the max for the view progress.
     * @return the ViewHolder for calling setText multiple times.
     */
    public ViewHolder setProgress(int viewId, int progress, int max) {
        // Max is set first so the progress is not clamped to the old maximum. For example,
        // progress 150 with max 200 would be cut to 100 if the old max were 100.
        ProgressBar view = getView(viewId);
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    /**
     * Will set the rating for the rating bar.
     *
     * @param viewId the view id.
     * @param rating the rating to set.
     * @return the ViewHolder for calling setText multiple times.
     */
    public ViewHolder setRating(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }

    /**
     * Will set the rating for the rating bar.
     *
     * @param viewId the view id.
     * @param rating the rating to set.
     * @param max    the max for the rating bar.
     * @return the ViewHolder for calling setText multiple times.
     */
    public ViewHolder setRating(int viewId, float rating, int max) {
        RatingBar view = getView(viewId);
        // Max is set before the rating for the same reason as in setProgress.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    /**
     * Will set the tag of the view.
     *
     * @param viewId the view whose tag will be changed.
     * @param tag    the tag to set.
     * @return the ViewHolder for calling setText multiple times.
     */
    public ViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * Will set the tag of the view.
     *
     * @param viewId the view whose tag will be changed.
     * @param key    the key of the tag.
     * @param tag    the tag value of the view.
     * @return the ViewHolder for calling setText multiple times.
     */
    public ViewHolder setTag(int viewId, int key, Object tag) {
        // Android requires the key to be an application resource id; any other int makes
        // View.setTag throw.
        View view = getView(viewId);
        view.setTag(key, tag);
        return this;
    }

    /**
     * Will set the text of a TextView.
     *
     * @param viewId the view whose text attribute will be changed
     * @param value  the new text to for the text view.
     * @return the ViewHolder for calling setText multiple times.
     */
    public ViewHolder setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Will set the base textcolor of a TextView.
     *
     * @param viewId the view whose text color attribute will be changed.
     * @param color  the color to set.
     * @return the ViewHolder for calling setText multiple times.
     */
    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * Will set the base text color of a TextView.
     *
     * @param viewId   the view whose text color attribute will be changed.
     * @param colorRes the colorRes to set.
     * @return the ViewHolder for calling setText multiple times.
     */
    public ViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView view = getView(viewId);
        // The color resource is resolved through the holder's context, not the view's.
        view.setTextColor(mContext.getResources().getColor(colorRes));
        return this;
    }

    /**
     * The same typeface is applied to every listed id. OR-ing SUBPIXEL_TEXT_FLAG keeps the
     * existing paint flags.
     */
    public ViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    /**
     * Will set the visibility of a view.
     *
     * @param viewId  the view whose visibility will be changed.
     * @param visible set true if the view should be visible.
     * @return the ViewHolder for calling setText multiple times.
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Hiding uses GONE, so the view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

}
