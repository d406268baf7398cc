package com.baidu.bcpoem.basic.bean;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Random access to a local file, opened at a given position.
 */
public class FileAccessI {
    public RandomAccessFile oSavedFile;

    public FileAccessI(String name, long position) throws IOException {
        oSavedFile = new RandomAccessFile(name, "r");
        oSavedFile.seek(position);
    }

    /** The file's length in bytes; the file is closed afterwards. */
    public long getFileLength() throws IOException {
        try {
            return oSavedFile.length();
        } finally {
            oSavedFile.close();
        }
    }
}
