package com.baidu.bcpoem.libnetwork.okhttp.upload.block;

import java.util.Map;

/**
 * Told about a block upload: the server's answer to each block (which decides the next step), the
 * progress, and the block's status (0 started, 1 failed, 2 finished); also, if it wants, when the
 * first bytes go out.
 */
public abstract class BlockUploadCallback {
    public abstract int onHandleNextBlock(String result, Map<String, String> params, BlockUploadInfo uploadInfo);

    public abstract void onProgress(BlockUploadInfo uploadInfo);

    public abstract void onUploadBlockStatus(BlockUploadInfo uploadInfo, int code);

    public void onStart(BlockUploadInfo uploadInfo) {
    }
}
