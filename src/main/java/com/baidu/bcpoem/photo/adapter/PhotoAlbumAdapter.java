/*
 * Shows one RecyclerView row per album folder. The label is the folder name followed by its image
 * count in parentheses, and the thumbnail is the folder's cover file loaded through
 * FrescoImageLoader. MyViewHolder gets its views from ButterKnife. A tap on the row or its
 * thumbnail reports the row view, position and folder name to the listener from
 * setOnItemClickListener. That listener must be set before rows are bound, because binding
 * attaches click handlers only when one exists.
 */
package com.baidu.bcpoem.photo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.GalleryImageView;
import com.baidu.bcpoem.photo.R;
import com.baidu.bcpoem.photo.bean.AlbumFolderInfo;
import com.baidu.bcpoem.photo.bean.ImageInfo;
import com.baidu.bcpoem.photo.utils.FrescoImageLoader;

import java.util.List;

public class PhotoAlbumAdapter extends RecyclerView.Adapter<PhotoAlbumAdapter.MyViewHolder> {
    public List<AlbumFolderInfo> mAlbumFolderInfoList;
    public OnItemClickListener mOnItemClickListener;
    public Context mContext;

    public PhotoAlbumAdapter(Context context, List<AlbumFolderInfo> albumFolderInfoList) {
        this.mContext = context;
        this.mAlbumFolderInfoList = albumFolderInfoList;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        public GalleryImageView imageView;
        @BindView(R.id.textview)
        public TextView textView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are shown.
        return mAlbumFolderInfoList == null ? 0 : mAlbumFolderInfoList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String folderName);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final AlbumFolderInfo albumFolderInfo = mAlbumFolderInfoList.get(position);
        final String folderName = albumFolderInfo.getFolderName();
        List<ImageInfo> imageInfoList = albumFolderInfo.getImageInfoList();

        // A folder "Camera" holding 12 images shows "Camera(12)". getImageInfoList must therefore
        // return a non-null list.
        holder.textView.setText(folderName + "(" + imageInfoList.size() + ")");

        // The cover File is turned into a file: URI string for the loader, so getFrontCover must
        // not return null.
        String imageFilePath = albumFolderInfo.getFrontCover().toURI().toString();
        try {
            FrescoImageLoader.getInstance(mContext).disPlayImage(mContext, imageFilePath, holder.imageView);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        } catch (OutOfMemoryError error) {
            Rlog.d("OOM", "error occured while displaying image in PhotoAlbumAdapter");
            System.gc();
        }

        if (mOnItemClickListener != null) {
            // Both the thumbnail and the whole row report the same arguments, and the view passed
            // is always the row view.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.isFastDoubleClick())
                        return;
                    // position is the value captured at bind time, as the SuppressLint notes. The
                    // adapter must be notified after list changes so rows are rebound with current
                    // positions.
                    mOnItemClickListener.onItemClick(holder.itemView, position, folderName);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.isFastDoubleClick())
                        return;
                    mOnItemClickListener.onItemClick(holder.itemView, position, folderName);
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the constructor's Context to inflate. attachToRoot is false because RecyclerView
        // attaches the item view itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.photo_item_albumfoler, parent, false));
    }
}
