/*
 * Shows one RecyclerView grid cell per image file, loading each file's URI through
 * FrescoImageLoader into the cell's GalleryImageView. mContext is not passed in;
 * onCreateViewHolder takes it from the parent, so binding relies on a holder having been created
 * first. Tapping a thumbnail sends the cell view, position and the file's plain path to the
 * listener set with setOnItemClickLitener.
 */
package com.baidu.bcpoem.photo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.GalleryImageView;
import com.baidu.bcpoem.photo.R;
import com.baidu.bcpoem.photo.bean.ImageInfo;
import com.baidu.bcpoem.photo.utils.FrescoImageLoader;

import java.util.List;

public class PhotoAlbumGridAdapter extends RecyclerView.Adapter<PhotoAlbumGridAdapter.MyViewHolder> {
    public List<ImageInfo> mImageInfoList;
    public OnItemClickLitener mOnItemClickLitener;
    public Context mContext;

    public PhotoAlbumGridAdapter(List<ImageInfo> imageInfoList) {
        this.mImageInfoList = imageInfoList;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        public GalleryImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        return mImageInfoList == null ? 0 : mImageInfoList.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String filePath);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ImageInfo imageInfo = mImageInfoList.get(position);

        // For a File at /sdcard/a.jpg, toURI gives "file:/sdcard/a.jpg", the string handed to the
        // loader.
        String imageFilePath = imageInfo.getImageFile().toURI().toString();
        try {
            FrescoImageLoader.getInstance(mContext).disPlayImage(mContext, imageFilePath, holder.imageView);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        } catch (OutOfMemoryError error) {
            // An out-of-memory failure is logged and a collection requested, so one bad image does
            // not stop the grid from binding.
            Rlog.d("OOM", "error occured while displaying image in PhotoAlbumGridAdapter");
            System.gc();
        }

        // Only the thumbnail gets a handler, not the whole cell, and only when a listener exists
        // at bind time.
        if (mOnItemClickLitener != null) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Reports the plain file path, not the file: URI used for display.
                    mOnItemClickLitener.onItemClick(holder.itemView, position, imageInfo.getImageFile().getPath());
                }
            });
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's Context is stored here and reused by onBindViewHolder for the image loader.
        mContext = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.photo_item_simple_list, parent, false));
    }
}
