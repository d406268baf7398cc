package com.baidu.bcpoem.photo.bean;

import java.util.List;

/**
 * ImageScannerPresenter 扫描到的全部相册
 */
public class AlbumViewData {
    public List<AlbumFolderInfo> albumFolderInfoList;

    public AlbumViewData(List<AlbumFolderInfo> albumFolderInfoList) {
        this.albumFolderInfoList = albumFolderInfoList;
    }

    public List<AlbumFolderInfo> getAlbumFolderInfoList() {
        return albumFolderInfoList;
    }
}
