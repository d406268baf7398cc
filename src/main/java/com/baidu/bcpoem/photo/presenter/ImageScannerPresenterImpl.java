package com.baidu.bcpoem.photo.presenter;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.baidu.bcpoem.photo.bean.AlbumFolderInfo;
import com.baidu.bcpoem.photo.bean.AlbumViewData;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 通过 MediaStore 扫描本机图片，按所在目录分成相册，最新的在前
 */
public class ImageScannerPresenterImpl implements ImageScannerPresenter {
    public static final int LOADER_ID = 0;
    public AlbumViewListener mAlbumView;

    public ImageScannerPresenterImpl(AlbumViewListener albumView) {
        this.mAlbumView = albumView;
    }

    @Override
    public void startScanImage(final Context context, LoaderManager loaderManager) {
        loaderManager.initLoader(LOADER_ID, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                mAlbumView.refreshAlbumData(new AlbumViewData(new ArrayList<>(toFolders(cursor).values())));
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });
    }

    public static Map<String, AlbumFolderInfo> toFolders(Cursor cursor) {
        Map<String, AlbumFolderInfo> folders = new LinkedHashMap<>();
        if (cursor == null) {
            return folders;
        }
        int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            String path = cursor.getString(dataIndex);
            if (path == null) {
                continue;
            }
            File file = new File(path);
            File parent = file.getParentFile();
            String folderName = parent == null ? "" : parent.getName();
            String folderKey = parent == null ? "" : parent.getAbsolutePath();
            AlbumFolderInfo folder = folders.get(folderKey);
            if (folder == null) {
                folder = new AlbumFolderInfo(folderName);
                folders.put(folderKey, folder);
            }
            folder.addImage(file);
        }
        return folders;
    }
}
