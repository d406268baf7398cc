/*
 * Builds a save path in the external downloads folder, deletes any old file there, and starts the
 * download through a FileDownloader it creates on first use. The outcome is reported through
 * OnDownloadDoneListener. getInstance hands out one shared helper. startDownload resets
 * downloadStartTime and downloadSize on each call, and the anonymous DownloadListener reads those
 * fields, not copies of them. A second startDownload before the first finishes therefore replaces
 * the timing and size that the first would report. Set the done listener before the download ends,
 * because it is only read when onDownloadDone fires.
 */
package com.baidu.bcpoem.basic.helper;

import android.os.Environment;

import com.baidu.bcpoem.basic.listener.DownloadListener;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;


import java.io.File;

public class FileDownloadHelper {

	public static final String TAG = FileDownloadHelper.class.getSimpleName();


	public interface OnDownloadDoneListener {
		void onDownloadDone(long downloadStart, long downloadEnd, long downloadSize, boolean success, String errMsg, String filePath);
	}

	public OnDownloadDoneListener onDownloadDoneListener;
	public FileDownloader fileDownloader = null;
	/**
	 * Computed once at class load, and it ends with a separator, so a bare file name can be
	 * appended to it directly.
	 */
	public static final String DOWNLOAD_FILE_DIR =
			Environment.getExternalStorageDirectory() +
					SDCardUtil.rootPath +
					Environment.DIRECTORY_DOWNLOADS +
					File.separator;

	public static volatile FileDownloadHelper instance = null;

	public long downloadStartTime;
	/**
	 * One-element array so the anonymous listener can update it. It holds the last currentLength
	 * from onDownloadProgress, or 0 if no progress event arrived.
	 */
	public long[] downloadSize;



	/*单例*/
	public static FileDownloadHelper getInstance() {
		// Double-checked locking: the second null check under the class lock stops two threads
		// from each creating an instance, and the volatile field makes the published instance
		// visible to other threads.
		if (instance == null) {
			synchronized (FileDownloadHelper.class) {
				if (instance == null) {
					instance = new FileDownloadHelper();
				}
			}
		}
		return instance;
	}

	public void setOnDownloadDoneListener(OnDownloadDoneListener onDownloadDoneListener) {
		this.onDownloadDoneListener = onDownloadDoneListener;
	}

	/*开启下载*/
	public void startDownload(final String strDownloadUrl, String fileName) {
		if (fileDownloader == null) {
			fileDownloader = new FileDownloader();
		}
		Rlog.d(TAG, "startDownload: " + strDownloadUrl);
		String filePath;
		if (fileName == null) {
			String[] strings = strDownloadUrl.split("/");
			filePath = DOWNLOAD_FILE_DIR + strings[strings.length - 1];
		}else {
			filePath = new StringBuilder().append(DOWNLOAD_FILE_DIR).append(fileName).toString();
		}
		final String saveFilePath = filePath;
		try {
			File file = new File(filePath);
			// Returns without calling onDownloadDoneListener, so the caller gets no completion
			// event in this case.
			if (file.isDirectory()) {
				Rlog.d(TAG, "save path is directory, cancel download");
				return;
			}
			if (file.exists()) {
				Rlog.d(TAG, "check file: file is already exists, delete it");
				file.delete();
			} else if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
		} catch (Exception e) {
			SystemPrintUtil.out(e.getMessage());
		}
		downloadStartTime = System.currentTimeMillis();
		downloadSize = new long[1];
		fileDownloader.startDownload(strDownloadUrl, saveFilePath, new DownloadListener() {
			@Override
			public void onDownloadDone(boolean success, Throwable throwable) {
				long downloadEnd = System.currentTimeMillis();
				if (onDownloadDoneListener != null) {
					// errMsg is "" when no throwable is given, and the size passed is the last
					// progress value, not a value taken at completion.
					onDownloadDoneListener.onDownloadDone(downloadStartTime, downloadEnd, downloadSize[0], success, throwable != null?throwable.getLocalizedMessage():"", saveFilePath);
				}
				if (success) {
					Rlog.d(TAG, "file download success...");
				} else {
					if (throwable != null) {
						Rlog.d(TAG, new StringBuilder("file download failed...").append(throwable.getLocalizedMessage()).toString());
					}
				}
			}

			@Override
			public void onDownloadStart(long totalLength) {
				Rlog.d(TAG, "file download start length = " + totalLength);
			}

			@Override
			public void onDownloadProgress(long currentLength, long totalLength) {
				Rlog.d(TAG, "file onDownloadProgress current length = " + currentLength);
				downloadSize[0] = currentLength;
			}
		});
	}
}
