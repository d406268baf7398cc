/*
 * Carries one screenshot result for a pad as a plain record that Gson can fill from JSON: pad
 * code, capture frequency, task id and status, image address and a retry count, each with a getter
 * and setter.
 */
package com.baidu.bcpoem.core.device.bean;

import com.google.gson.annotations.SerializedName;

public class ScreenshotBean {

	public String padCode;
	public int screenFrequency;
	public String taskId;
	public int taskStatus;
	/**
	 * Gson fills this field from either the url or the screenshotImgUrl key when reading JSON, and
	 * writes it out under url.
	 */
	@SerializedName(value = "url", alternate = "screenshotImgUrl")
	public String url;// 图片地址
  /**
   * Starts at 0; a retryNum key in the JSON overwrites it.
   */
  public int retryNum = 0;


	public String getPadCode() {
		return padCode;
	}

  public int getRetryNum() {
    return retryNum;
  }

  public int getScreenFrequency() {
		return screenFrequency;
	}

	public String getTaskId() {
		return taskId;
	}

	public int getTaskStatus() {
		return taskStatus;
	}

	public String getUrl() {
		return url;
	}

	public void setPadCode(String padCode) {
		this.padCode = padCode;
	}

  public void setRetryNum(int retryNum) {
    this.retryNum = retryNum;
  }

  public void setScreenFrequency(int screenFrequency) {
		this.screenFrequency = screenFrequency;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public void setTaskStatus(int taskStatus) {
		this.taskStatus = taskStatus;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
