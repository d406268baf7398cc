package com.baidu.bcpoem.core.device.bean;

import java.util.List;

/**
 * 服务器上的上传记录
 */
public class UpFileHistoryBean {
    public List<UploadListBean> uploadList;

    public List<UploadListBean> getUploadList() {
        return uploadList;
    }

    public void setUploadList(List<UploadListBean> uploadList) {
        this.uploadList = uploadList;
    }

    public static class UploadListBean {
        public long uploadId;
        public String uploadStatusStr;
        public int readState;

        public long getUploadId() {
            return uploadId;
        }

        public String getUploadStatusStr() {
            return uploadStatusStr;
        }

        public int getReadState() {
            return readState;
        }
    }
}
