/*
 * Reports the result of a file existence check: the file path that was checked and whether it
 * exists. Both fields start as null and false.
 */
package com.baidu.bcpoem.basic.bean;

public class CheckBosFileBean {


    /**
     * bosFilePath :
     * fileExist : 0
     */

    public String bosFilePath;
    /*
     * 文件是否存在
     * */
    public boolean fileExist;

    public String getBosFilePath() {
        return bosFilePath;
    }

    public void setBosFilePath(String bosFilePath) {
        this.bosFilePath = bosFilePath;
    }

    /**
     * fileExist is false until it is set, so an unset bean reads as the file not existing.
     */
    public boolean isFileExist() {
        return fileExist;
    }

    public void setFileExist(boolean fileExist) {
        this.fileExist = fileExist;
    }
}
