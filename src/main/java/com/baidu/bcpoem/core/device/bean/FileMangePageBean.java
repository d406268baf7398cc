package com.baidu.bcpoem.core.device.bean;

import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 打开上传文件管理页的参数：目标云手机、文件范围（AllFile / OneDayFile）、已选的 apk
 */
public class FileMangePageBean implements Serializable {
    public List<GroupPadDetailBean> padBeans;
    public String pageType;
    public List<UploadApkEntity> uploadApkList;

    public FileMangePageBean(List<GroupPadDetailBean> padBeans, String pageType, List<UploadApkEntity> uploadApkList) {
        this.padBeans = padBeans;
        this.pageType = pageType;
        this.uploadApkList = uploadApkList;
    }

    public List<GroupPadDetailBean> getPadBeans() {
        return padBeans;
    }

    public String getPageType() {
        return pageType;
    }

    public List<UploadApkEntity> getUploadApkList() {
        return uploadApkList;
    }
}
