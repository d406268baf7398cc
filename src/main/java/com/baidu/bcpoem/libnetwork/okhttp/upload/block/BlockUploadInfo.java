/*
 * Describes one block upload job: target URL, form field name, the UploadFile with its resume
 * offset, block size, base64 and block-progress flags, the live byte count, the callback with its
 * progress listener, and a Disposable for the running work. The Builder checks the URL and file
 * and copies its values across. Setting a callback also creates a new BlockUpProgressListener
 * bound to this info. equals and hashCode both use the URL, file path and md5, so two jobs for the
 * same file, URL and digest are equal, for example as keys in a collection.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class BlockUploadInfo {

    public String uploadUrl;
    public String inputName;
    public UploadFile file;
    /**
     * Byte length of the block now being sent; the progress listener scales base64 progress by it
     * and adds it to alreadyLength when a block is done.
     */
    public long currentBlockSize;
    public int blockSize;
    /**
     * 切块上传
     */
    public boolean isNeedBlockProgress;
    /**
     * 是否打开base64
     */
    public boolean isEnableBase64 = false;
    /**
     * Live total for the whole file, including partial progress of the current block; it runs
     * ahead of file.alreadyLength, which moves only when a block completes.
     */
    public long realTimeUploadedBytes;

    public BlockUploadCallback uploadCallback;
    public BlockUpProgressListener blockUpProgressListener;
    /**
     * Holds the RxJava handle of the running upload, set by whoever starts it, so that work can be
     * disposed.
     */
    public Disposable disposable;

    /**
     * Private, so a listener is only attached through setUploadCallback, keeping it bound to this
     * info.
     */
    private void setBlockUpProgressListener(BlockUpProgressListener blockUpProgressListener) {
        this.blockUpProgressListener = blockUpProgressListener;
    }

    private void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BlockUploadInfo) {
            BlockUploadInfo info = (BlockUploadInfo) obj;
            // The URL and file path are dereferenced here, so both infos need them non-null; md5
            // is compared so that two nulls match.
            if (info.getUploadUrl().equals(getUploadUrl())
                    && info.getFile().getFilePath().equals(getFile().getFilePath())
                    && (info.getFile().getMd5() == null ? getFile().getMd5() == null
                            : info.getFile().getMd5().equals(getFile().getMd5()))) {
                return true;
            }
        }
        return false;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public BlockUpProgressListener getBlockUpProgressListener() {
        return blockUpProgressListener;
    }

    public long getCurrentBlockSize() {
        return currentBlockSize;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public UploadFile getFile() {
        return file;
    }

    public String getInputName() {
        return inputName;
    }

    public long getRealTimeUploadedBytes() {
        return realTimeUploadedBytes;
    }

    public BlockUploadCallback getUploadCallback() {
        return uploadCallback;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    @Override
    public int hashCode() {
        // Each part is divided by 3 before summing, over the same fields equals compares, so equal
        // infos always give equal hashes.
        int result = getUploadUrl().hashCode() / 3 + getFile().getFilePath().hashCode() / 3
                + (getFile().getMd5() == null ? 0 : getFile().getMd5().hashCode() / 3);
        return result;
    }

    public boolean isEnableBase64() {
        return isEnableBase64;
    }

    public boolean isNeedBlockProgress() {
        return isNeedBlockProgress;
    }

    public void setBlockSize(int blockSize) {
        this.blockSize = blockSize;
    }

    public void setCurrentBlockSize(long currentBlockSize) {
        this.currentBlockSize = currentBlockSize;
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public void setEnableBase64(boolean enableBase64) {
        isEnableBase64 = enableBase64;
    }

    public void setFile(UploadFile file) {
        this.file = file;
    }

    public void setInputName(String inputName) {
        this.inputName = inputName;
    }

    public void setNeedBlockProgress(boolean needBlockProgress) {
        isNeedBlockProgress = needBlockProgress;
    }

    public void setRealTimeUploadedBytes(long realTimeUploadedBytes) {
        this.realTimeUploadedBytes = realTimeUploadedBytes;
    }

    /**
     * Every call replaces the listener with a fresh one, which drops its done flag and per-block
     * counter and creates a new runnable.
     */
    public void setUploadCallback(BlockUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
        setBlockUpProgressListener(new BlockUpProgressListener(this));
    }

    public static class Builder {
        public String uploadUrl;
        public String inputName;
        public String filePath;
        public boolean isEnableBase64;
        public long realTimeUploadedBytes;
        public BlockUploadCallback progressListener;
        public int blockSize;
        public boolean isEnableBlockProgress;

        /**
         * 设置切片的大小
         */
        public Builder blockSize(int blockSize) {
            this.blockSize = blockSize;
            return this;
        }

        public BlockUploadInfo build() {
            // Only the URL is validated here; the file path is validated when file() is called.
            if (TextUtils.isEmpty(uploadUrl)) {
                throw new IllegalArgumentException("uploadUrl must not be null");
            }
            BlockUploadInfo uploadInfo = new BlockUploadInfo();
            uploadInfo.setUploadUrl(uploadUrl);
            uploadInfo.setInputName(inputName);
            UploadFile file = new UploadFile(filePath);
            // startPosition seeds both alreadyLength and the live count, so startPosition(4096)
            // makes progress begin at 4096.
            file.setAlreadyLength(realTimeUploadedBytes);
            uploadInfo.setFile(file);
            uploadInfo.setBlockSize(blockSize);
            uploadInfo.setEnableBase64(isEnableBase64);
            uploadInfo.setNeedBlockProgress(isEnableBlockProgress);
            uploadInfo.setRealTimeUploadedBytes(realTimeUploadedBytes);

            // Without a callback no progress listener is created, so getBlockUpProgressListener
            // returns null for this info.
            if (null != progressListener) {
                uploadInfo.setUploadCallback(progressListener);
            }
            return uploadInfo;
        }

        public Builder enableBase64() {
            isEnableBase64 = true;
            return this;
        }

        public Builder enableBlockProgress() {
            isEnableBlockProgress = true;
            return this;
        }

        public Builder file(String filePath) {
            // Fails at once for an empty path or a file not on disk, before build.
            if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                throw new IllegalArgumentException("To upload: target file not exist!!!");
            }
            this.filePath = filePath;
            return this;
        }

        public Builder inputName(String name) {
            inputName = name;
            return this;
        }

        public Builder progressListener(BlockUploadCallback progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public Builder startPosition(long lastPosition) {
            realTimeUploadedBytes = lastPosition;
            return this;
        }

        public Builder uploadUrl(String url) {
            uploadUrl = url;
            return this;
        }
    }
}
