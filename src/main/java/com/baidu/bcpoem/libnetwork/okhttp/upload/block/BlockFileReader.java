/*
 * Reads fixed-size chunks of one file at any offset through a read-only RandomAccessFile opened in
 * the constructor. getBlock is synchronized because every call shares the file pointer and the one
 * buffer.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class BlockFileReader {
    public byte[] segment;
    public RandomAccessFile targetFile;

    public BlockFileReader(String inputFileName, int blockSize) throws Exception {
        File file = new File(inputFileName);
        if (!file.exists()) {
            throw new IllegalAccessException("file not exist");
        }
        segment = new byte[blockSize];
        targetFile = new RandomAccessFile(inputFileName, "r");
    }

    public synchronized byte[] getBlock(long position) {
        int len = 0;
        try {
            // An offset at or past the end, or an I/O error, gives an empty array, which callers
            // can treat as end of data.
            if (targetFile == null || position >= targetFile.length()) {
                return new byte[0];
            }
            targetFile.seek(position);
            len = targetFile.read(segment);
            // With a 2500-byte file, blockSize 1024 and position 2048, read returns 452, so a
            // 452-byte copy is returned. A full read returns the shared buffer itself, which the
            // next call overwrites.
            if (len < segment.length && len > 0) {
                return Arrays.copyOf(segment, len);
            }
            return segment;
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
