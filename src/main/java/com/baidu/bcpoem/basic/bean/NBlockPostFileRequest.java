/*
 * Builds one multipart upload request for a single block of a file. Text parameters become
 * text/plain parts. The block is read starting at the file's already-uploaded length, using the
 * block size from uploadInfo, and becomes one more part, sent either as raw bytes or as Base64
 * text. The shared BlockUploadInfo and its UploadFile hold the offsets: getBlockBytes records how
 * many bytes the block had, and dropLastBlock subtracts that count. NBuilder gathers the URL,
 * parameters and upload info, then hands the finished request to an UploadExecutor queued on the
 * shared UploadManager.
 */
package com.baidu.bcpoem.basic.bean;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockFileReader;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask.UploadExecutor;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask.UploadManager;
import com.baidu.bcpoem.libnetwork.okhttp.upload.requestbody.ProgressRequestBody;
import com.baidu.bcpoem.libnetwork.request.BlockPostFileRequest;
import com.baidu.bcpoem.libnetwork.util.FileUtil;
import com.baidu.bcpoem.libnetwork.util.NLog;
import com.baidu.bcpoem.libnetwork.util.URLUtil;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;


public class NBlockPostFileRequest extends BlockPostFileRequest {

    public Map<String, String> paramMap = new HashMap<>();

    public BlockUploadInfo uploadInfo;


    /**
     * Returns the block found at position. The reader is created on the first call with that
     * call's file name and block size, then reused, so later calls use those first values.
     */
    private byte[] getBlockBytes(String fileName, long position, int currentBlockSize) {
        byte[] currentBlockBytes = null;
        NLog.e("getBlockBytes", "position=" + position + ", blockSize=" + currentBlockSize);

        try {

            if (blockFileReader == null) {
                blockFileReader = new BlockFileReader(fileName, currentBlockSize);
            }
            currentBlockBytes = blockFileReader.getBlock(position);
            // The array returned is never null: a null block fails here, and the exception is
            // caught and rethrown.
            NLog.e("getBlockBytes", "read bytes: " + currentBlockBytes.length);
            // Records the size of the block actually read, which dropLastBlock later subtracts to
            // roll the block back.
            uploadInfo.setCurrentBlockSize(currentBlockBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            // A read failure fails the request instead of sending a block. The current block size
            // is reset so that nothing from this block is counted or rolled back.
            uploadInfo.setCurrentBlockSize(0);
            throw new RuntimeException(e);
        }
        return currentBlockBytes;
    }

    /**
     * 用于二进制文件的分块, 二进制流的字符串形式 不能直接用于上传, 会有乱码,
     * 仅仅适用于base64编码格式
     */
    private String getBlockString(String fileName, long position, int currentBlockSize) {
        //读取一块数据
        byte[] blockData = getBlockBytes(fileName, position, currentBlockSize);
        // blockData is never null here, since getBlockBytes throws rather than returning null.
        String date = FileUtil.encodeByte(blockData);
        return date;
    }

    /**
     * Created lazily by getBlockBytes and kept for the life of this request.
     */
    public BlockFileReader blockFileReader;

    /**
     * Passes the listener from uploadInfo, or null when none is set, to ProgressRequestBody along
     * with the file.
     */
    private okhttp3.RequestBody wrapRequestBody(okhttp3.RequestBody requestBody, UploadFile file) {
        ProgressRequestBody progressRequestBody;
        if (uploadInfo.getBlockUpProgressListener() != null) {
            progressRequestBody = new ProgressRequestBody(requestBody, file,
                    uploadInfo.getBlockUpProgressListener());
        } else {
            progressRequestBody = new ProgressRequestBody(requestBody, file, null);
        }
        return progressRequestBody;
    }

    @Override
    public Map<String, okhttp3.RequestBody> buildParts() {
        // Each call reads the block that starts at the file's current already-uploaded length, so
        // calling this twice without advancing that length sends the same block again.
        Map<String, okhttp3.RequestBody> bodyMap = new HashMap<>();
        //添加parts
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            okhttp3.RequestBody body = RequestBody.create(MediaType.parse("text/plain"), entry.getValue());
            bodyMap.put(entry.getKey(), body);
        }

        //添加文件fileBody
        UploadFile file = uploadInfo.getFile();
        File inputFile = new File(file.getFilePath());
        // File.length() returns 0 for a missing file, so the total length becomes 0 in that case.
        long fileSize = inputFile.length();
        NLog.e("BlockRequest", "fileSize=" + fileSize);
        // The file's total length is refreshed every time a block's parts are built.
        file.setTotalLength(fileSize);
        okhttp3.RequestBody requestBody;
        if (uploadInfo.isEnableBase64()) {
            //base64编码
            String fileContent = getBlockString(file.getFilePath(), uploadInfo.getFile().getAlreadyLength(), uploadInfo.getBlockSize());
            requestBody = RequestBody.create(MediaType.parse("text/plain"), fileContent == null ? "" : fileContent);
        } else {
            byte[] bytes = getBlockBytes(file.getFilePath(), uploadInfo.getFile().getAlreadyLength(), uploadInfo.getBlockSize());
            // The content type of the part is guessed from the file path.
            requestBody = RequestBody.create(MediaType.parse(FileUtil.guessMimeType(file.getFilePath())), bytes);
        }
        okhttp3.RequestBody requestBodyWrap = wrapRequestBody(requestBody, file);
        // The file part is added last, so it replaces any text parameter whose key matches the
        // input name.
        bodyMap.put(uploadInfo.getInputName(), requestBodyWrap);
        return bodyMap;
    }

    /**
     * 使当前的块数据不计入到数据累计中
     */
    @Override
    public void dropLastBlock() {
        // For example, an already-uploaded length of 3000 and a current block of 1000 give 2000,
        // which becomes both the live counter and the stored length.
        long realTimeUploadedBytes = uploadInfo.getFile().getAlreadyLength() - uploadInfo.getCurrentBlockSize();
        uploadInfo.setRealTimeUploadedBytes(realTimeUploadedBytes);
        uploadInfo.getFile().setAlreadyLength(realTimeUploadedBytes);
    }

    /**
     * Returns the current block as Base64 text with CR and LF characters removed, read from the
     * same offset and block size that buildParts uses.
     */
    public String getFileData() {
        String fileContent = getBlockString(uploadInfo.getFile().getFilePath(),
                uploadInfo.getFile().getAlreadyLength(),
                uploadInfo.getBlockSize());
        if (fileContent == null) {
            fileContent = "";
        }
        //移除换行符
        fileContent = fileContent.replace("\r", "");
        fileContent = fileContent.replace("\n", "");
        return fileContent;
    }

    @Override
    public Map<String, String> getParamMap() {
        return paramMap;
    }

    @Override
    public BlockUploadInfo getUploadInfo() {
        return uploadInfo;
    }

    @Override
    public void setParamMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
    }


    @Override
    public void setUploadInfo(BlockUploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    /**
     * Keeps its own paramMap and uploadInfo; the URL, base URL and query map come from the parent
     * Builder.
     */
    public static class NBuilder extends Builder {

        public Map<String, String> paramMap = new HashMap<>();

        public BlockUploadInfo uploadInfo;

        private void initPartMap() {
            // paramMap is public and may be set to null from outside, so it is recreated before
            // each write.
            if (paramMap == null) {
                paramMap = new HashMap<>();
            }
        }

        private String parseBaseUrl() {
            // When no base URL is set, it is derived from url.
            if (TextUtils.isEmpty(baseUrl)) {
                return URLUtil.getBaseUrl(url);
            }
            return baseUrl;
        }

        private String parseUrl() {
            return URLUtil.getUrlWithoutBase(url);
        }

        @Override
        public Builder param(String key, String value) {
            // Empty or null keys are ignored, and a null value is stored as "".
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            initPartMap();
            paramMap.put(key, value == null ? "" : value);
            return this;
        }

        @Override
        public Builder paramMap(Map<String, String> params) {
            initPartMap();
            // Entries with empty keys are skipped and null values become ""; a null map throws.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                paramMap.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            return this;
        }

        @Override
        public Builder uploadInfo(BlockUploadInfo uploadInfo) {
            this.uploadInfo = uploadInfo;
            return this;
        }

        @Override
        public Builder callback(BlockUploadCallback uploadCallback) {
            // Must be called after uploadInfo(...), because it writes into the stored uploadInfo
            // and a null one throws.
            this.uploadInfo.setUploadCallback(uploadCallback);
            return this;
        }

        @Override
        public Observable<BlockUploadInfo> execute() {
            if (uploadInfo == null) {
                // Returns null rather than an Observable when no upload info was given, so callers
                // must check the result.
                return null;
            }
            NBlockPostFileRequest request = new NBlockPostFileRequest();
            request.setUrl(url);
            request.setBaseUrl(baseUrl);
            request.setQueryMap(queryMap);
            request.setParamMap(paramMap);
            request.setUploadInfo(uploadInfo);
            final UploadExecutor uploadExecutor = new UploadExecutor(request);
            // The Observable comes from the shared UploadManager, which queues this request's
            // executor.
            return UploadManager.getInstance().enqueue(uploadExecutor);
        }
    }
}
