package com.baidu.bcpoem.basic.helper;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a file block by block for an upload that appends one block at a time.
 */
public class BlockFileReaderUtil {
    public final RandomAccessFile file;

    public BlockFileReaderUtil(String path) throws IOException {
        this.file = new RandomAccessFile(path, "r");
    }

    /**
     * Up to size bytes from position; fewer at the end of the file, none past it.
     */
    public synchronized byte[] getBlock(long position, int size) throws IOException {
        long left = Math.max(0, file.length() - position);
        byte[] block = new byte[(int) Math.min(size, left)];
        file.seek(position);
        file.readFully(block);
        return block;
    }

    public void closeBlockFile() throws IOException {
        file.close();
    }
}
