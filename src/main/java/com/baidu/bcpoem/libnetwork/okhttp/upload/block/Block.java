/*
 * Carries one slice of a file for block upload: the source file, the byte offset where the slice
 * starts, the slice bytes, and whether it is the final slice.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block;

import java.io.File;

public class Block {

    public File originFile;
    public long positionStart;
    /**
     * Nothing here ties the length of segment to positionStart or isLast; whoever fills a Block
     * keeps them consistent.
     */
    public byte[] segment;
    public boolean isLast;

    public File getOriginFile() {
        return originFile;
    }

    public long getPositionStart() {
        return positionStart;
    }

    public byte[] getSegment() {
        return segment;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setOriginFile(File originFile) {
        this.originFile = originFile;
    }

    public void setPositionStart(long positionStart) {
        this.positionStart = positionStart;
    }

    public void setSegment(byte[] segment) {
        this.segment = segment;
    }
}
