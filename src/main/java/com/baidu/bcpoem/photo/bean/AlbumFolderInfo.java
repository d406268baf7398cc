package com.baidu.bcpoem.photo.bean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册目录：名称、封面（第一张图片）和其中的图片
 */
public class AlbumFolderInfo implements Serializable {
    public String folderName;
    public File frontCover;
    public List<ImageInfo> imageInfoList = new ArrayList<>();

    public AlbumFolderInfo(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public File getFrontCover() {
        return frontCover;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public void addImage(File file) {
        if (frontCover == null) {
            frontCover = file;
        }
        imageInfoList.add(new ImageInfo(file));
    }
}
