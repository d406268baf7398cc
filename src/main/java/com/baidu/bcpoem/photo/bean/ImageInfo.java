package com.baidu.bcpoem.photo.bean;

import java.io.File;
import java.io.Serializable;

/**
 * 相册中的一张图片
 */
public class ImageInfo implements Serializable {
    public File imageFile;

    public ImageInfo(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
