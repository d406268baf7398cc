/*
 * Pairs an MD5 string with a SHA1 string, both set by the constructor and changeable through
 * setters.
 */
package com.baidu.bcpoem.basic.bean;

public class Md5AndSha1Bean {

    public String  MD5;
    public String  SHA1;


    public Md5AndSha1Bean(String md5,String sha1){
        this.MD5=md5;
        this.SHA1=sha1;
    }

    public String getMD5() {
        return MD5;
    }

    public String getSHA1() {
        return SHA1;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    public void setSHA1(String SHA1) {
        this.SHA1 = SHA1;
    }
}
