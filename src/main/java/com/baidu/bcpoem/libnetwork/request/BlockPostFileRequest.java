/*
 * Builds the request for one block of a block-wise file upload. The block is read from the file at
 * its already-uploaded offset and sent either as raw bytes or as encoded text, wrapped for
 * progress reporting, and placed in a part map beside the text parameters. The Builder gathers
 * parameters and a BlockUploadInfo, then queues an UploadExecutor for a new request on the
 * UploadManager singleton. getBlockBytes stores the size it read in uploadInfo, and dropLastBlock
 * later subtracts that size, so a rollback refers to the block built most recently.
 */
package com.baidu.bcpoem.libnetwork.request;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockFileReader;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask.UploadExecutor;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask.UploadManager;
import com.baidu.bcpoem.libnetwork.okhttp.upload.requestbody.ProgressRequestBody;
import com.baidu.bcpoem.libnetwork.util.FileUtil;
import com.baidu.bcpoem.libnetwork.util.NLog;
import com.baidu.bcpoem.libnetwork.util.URLUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @ClassName: BlockPostFileRequest
 * @Description: java类作用描述 分片文件上传 Post
 */
public class BlockPostFileRequest extends RetroRequest {


    /**
     * Text form fields sent with every block, keyed by part name.
     */
    public Map<String, String> paramMap = new HashMap<String, String>();
    /**
     * Shared progress state: the file offset, the block size and the current block size are read
     * and written here across builds.
     */
    public BlockUploadInfo uploadInfo;
    /**
     * Created on the first read and then reused. Its path and block size come from that first
     * call, so later calls with a different path or size do not change it.
     */
    public BlockFileReader blockFileReader;

    //获取文件字节数组
    private byte[] getBlockBytes(String fileFullPath, long position, int blockSize) {
        NLog.e("getBlockBytes", "position=" + position + ", blockSize=" + blockSize);
        try {
            if (blockFileReader == null) {
                blockFileReader = new BlockFileReader(fileFullPath, blockSize);
            }
            // The position is the number of bytes already uploaded, so successive builds move
            // through the file block by block.
            byte[] bytes = blockFileReader.getBlock(position);
            NLog.e("getBlockBytes", "read bytes: " + bytes.length);
            // Stores the length actually read so that dropLastBlock can undo exactly this block.
            uploadInfo.setCurrentBlockSize(bytes.length);
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
            // Any read failure is rethrown, so the block request fails instead of sending an empty
            // part.
            throw new RuntimeException(e);
        }
    }

    /**
     * The same block read as getBlockBytes, turned into a string by FileUtil.encodeByte for the
     * text variant of the block part.
     */
    private String getBlockString(String fileFullPath, long position, int blockSize) {
        byte[] bytes = getBlockBytes(fileFullPath, position, blockSize);
        return FileUtil.encodeByte(bytes);
    }

    /**
     * Both branches build the same wrapper. Only the listener differs, and when it is null
     * ProgressRequestBody skips its updates.
     */
    private RequestBody wrapRequestBody(RequestBody requestBody, UploadFile uploadFile) {
        if (uploadInfo.getBlockUpProgressListener() != null) {
            ProgressRequestBody wapperRequestBody = new ProgressRequestBody(requestBody, uploadFile,
                    uploadInfo.getBlockUpProgressListener());
            return wapperRequestBody;

        } else {
            ProgressRequestBody wapperRequestBody = new ProgressRequestBody(requestBody, uploadFile,
                    null);
            return wapperRequestBody;
        }
    }


    //创建 文件Block 请求所需的 part集合
    // group01    group02_base64编码字节byte[]
    public Map<String, RequestBody> buildParts() {
        //文件part集合
        Map<String, RequestBody> partMap = new HashMap<String, RequestBody>();

        //group01  参数集合
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            // Each parameter becomes a text/plain part under its own name.
            RequestBody param = RequestBody.create(MediaType.parse("text/plain"), entry.getValue());
            partMap.put(entry.getKey(), param);
        }

        RequestBody requestBody;

        //group02  block部分
        UploadFile uploadFile = uploadInfo.getFile();
        File file = new File(uploadFile.getFilePath());
        long fileLength = file.length();
        NLog.e("BlockRequest", "fileSize=" + fileLength);
        // The total length is re-read from disk on every build, so it follows the file's current
        // size.
        uploadFile.setTotalLength(file.length());


        //base64编码 block内容的  字符串
        if (uploadInfo.isEnableBase64()) {
            // The offset is the file's already-uploaded length. For example, with 2,097,152 bytes
            // done and a block size of 1,048,576, this reads the third block.
            String body = getBlockString(uploadFile.getFilePath(),
                    uploadInfo.getFile().getAlreadyLength(), uploadInfo.getBlockSize());
            // If the encoder returns null, the part is sent as an empty string so that a part is
            // still created.
            if (body == null) {
                body = "";
            }
            requestBody = RequestBody.create(MediaType.parse("text/plain"), body);
        }


        //block内容的original   字节数组
        else {
            byte[] bytes = getBlockBytes(uploadFile.getFilePath(),
                    uploadInfo.getFile().getAlreadyLength(), uploadInfo.getBlockSize());
            // The raw block gets a MIME type guessed from the file path instead of text/plain.
            requestBody = RequestBody.create(MediaType.parse(FileUtil.guessMimeType(uploadFile.getFilePath())), bytes);
        }
        //包装requestBody
        requestBody = wrapRequestBody(requestBody, uploadFile);


        //partMap  添加  group02 部分
        partMap.put(uploadInfo.getInputName(), requestBody);
        // The block part is put after the parameters, so a parameter that has the same name as the
        // input name is replaced by the block.
        return partMap;
    }


    //丢弃 最后一个block
    public void dropLastBlock() {
        //已上传字节数
        long alreadyUp = uploadInfo.getFile().getAlreadyLength() - uploadInfo.getCurrentBlockSize();
        // This assumes the already-uploaded length already counts the last block. For example,
        // 3,145,728 minus a current block of 1,048,576 gives 2,097,152, so the next buildParts
        // reads that block again.
        uploadInfo.setRealTimeUploadedBytes(alreadyUp);

        //设置已完成的字节数 本文件
        uploadInfo.getFile().setAlreadyLength(alreadyUp);
    }


    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public BlockUploadInfo getUploadInfo() {
        return uploadInfo;
    }

    public void setParamMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    public void setUploadInfo(BlockUploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    /**
     * Holds the form parameters and upload info until execute hands them to a new request object.
     */
    public static class Builder extends RetroBuilder<Builder> {
        public Map<String, String> paramMap = new HashMap<String, String>();
        public BlockUploadInfo uploadInfo;


        /**
         * This dereferences uploadInfo, so uploadInfo(...) must be called before callback(...), or
         * a NullPointerException follows.
         */
        public Builder callback(BlockUploadCallback callback) {
            //添加回调函数
            this.uploadInfo.setUploadCallback(callback);
            return this;
        }


        /**
         * Returns null instead of an Observable when no upload info was set. Each call creates a
         * new request and task.
         */
        public Observable<BlockUploadInfo> execute() {
            if (uploadInfo == null) {
                return null;
            }
            //创建上传 requestService
            BlockPostFileRequest requestService = new BlockPostFileRequest();
            requestService.setUrl(url);
            requestService.setBaseUrl(baseUrl);
            requestService.setQueryMap(queryMap);
            requestService.setParamMap(paramMap);
            requestService.setUploadInfo(uploadInfo);

            //创建上传task
            UploadExecutor task = new UploadExecutor(requestService);
            UploadManager manager = UploadManager.getInstance();

            //提交上传
            return manager.enqueue(task);
        }

        /**
         * 创建表单 参数map
         **/
        private void initPartMap() {
            // The map is public and can be set to null, so it is recreated before use.
            if (paramMap == null) {
                paramMap = new HashMap<>();
            }
        }

        /**
         * Names that are null or empty are ignored. A null value is stored as an empty string, and
         * a repeated name replaces the earlier value.
         */
        public Builder param(String name, String value) {
            if (TextUtils.isEmpty(name)) {
                return this;
            }
            initPartMap();
            this.paramMap.put(name, value == null ? "" : value);
            return this;
        }

        /**
         * The argument itself must not be null. Entries with empty keys are skipped and null
         * values become empty strings.
         */
        public Builder paramMap(Map<String, String> value) {
            initPartMap();
            Set<Map.Entry<String, String>> enSet = value.entrySet();
            for (Map.Entry<String, String> en : enSet) {
                if (TextUtils.isEmpty(en.getKey())) {
                    continue;
                }
                this.paramMap.put(en.getKey(), en.getValue() == null ? "" : en.getValue());

            }
            return this;
        }

        public Builder uploadInfo(BlockUploadInfo uploadInfo) {
            this.uploadInfo = uploadInfo;
            return this;
        }


        private String parseUrl() {
            String url = URLUtil.getUrlWithoutBase(this.url);
            return url;
        }

        /**
         * When no base URL was set, it is derived from the full URL.
         */
        private String parseBaseUrl() {
            if (TextUtils.isEmpty(baseUrl)) {
                return URLUtil.getBaseUrl(url);
            } else {
                return baseUrl;
            }
        }

    }

}
