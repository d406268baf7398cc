/*
 * Serializable holder of three Strings (downLoadUrl, fileMd5 and version), filled through setters
 * after the implicit no-argument constructor; all three stay null until set.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class ResFileBean implements Serializable {

    public String downLoadUrl;

    public String fileMd5;

    public String version;

    public String getDownLoadUrl() {
        return this.downLoadUrl;
    }

    public String getFileMd5() {
        return this.fileMd5;
    }

    public String getVersion() {
        return this.version;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
