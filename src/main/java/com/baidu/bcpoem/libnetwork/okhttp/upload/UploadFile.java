/*
 * Holds one file to upload: its path, optional md5 and SHA digests, and two byte counters that
 * start at zero. In the block upload code, alreadyLength is the resume offset set by the builder's
 * startPosition and moved forward by the progress listener each time a block finishes.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload;

public class UploadFile {

  public String filePath;
  public String md5;
  public String SHA;
  /**
   * Counts only bytes from finished blocks; the live count that includes a block still in flight
   * is kept on BlockUploadInfo.
   */
  public long alreadyLength;
  public long totalLength;

  public UploadFile() {
  }

  public UploadFile(String filePath) {
    this.filePath = filePath;
  }

  public UploadFile(String filePath, String md5) {
    this.filePath = filePath;
    this.md5 = md5;
  }

  public UploadFile(String filePath, String md5, String SHA) {
    this.filePath = filePath;
    this.md5 = md5;
    this.SHA = SHA;
  }

  public long getAlreadyLength() {
    return alreadyLength;
  }

  public String getFilePath() {
    return filePath;
  }

  public String getMd5() {
    return md5;
  }

  public String getSHA() {
    return SHA;
  }

  public long getTotalLength() {
    return totalLength;
  }

  public void setAlreadyLength(long alreadyLength) {
    this.alreadyLength = alreadyLength;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public void setSHA(String SHA) {
    this.SHA = SHA;
  }

  public void setTotalLength(long totalLength) {
    this.totalLength = totalLength;
  }
}
