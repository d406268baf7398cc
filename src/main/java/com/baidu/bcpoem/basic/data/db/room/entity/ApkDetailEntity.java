/*
 * Holds one app listing as a Room row in table app_bean, keyed by an id that the caller supplies.
 * Public fields carry the data, with plain getters and setters over them. Download state is an
 * int, and the static getFAILED through getDOWNLOADING methods return the same codes as the legend
 * beside the downloadState column, so a comparison can use them instead of literal numbers. The
 * long constructor fills the catalogue data and sets progress to -1. The short one fills eight
 * basic fields and leaves the counts, images, developer, content, category and download fields at
 * their defaults.
 */
package com.baidu.bcpoem.basic.data.db.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * 应用详情实体
 */
@Entity(tableName = "app_bean")
public class ApkDetailEntity {

    @ColumnInfo(name = "name") // 应用名称
    public String name;
    @ColumnInfo(name = "apkSize") // apk文件大小
    public String apkSize;
    @ColumnInfo(name = "icon") // icon
    public String icon;
    @ColumnInfo(name = "downloadUrl") // 下载链接
    public String downloadUrl;
    @ColumnInfo(name = "packageName") // 包名
    public String packageName;
    @ColumnInfo(name = "updateTime") // 修改时间戳
    public Long updateTime;
    @ColumnInfo(name = "content") // 简介
    public String content;
    @ColumnInfo(name = "apkVersion") // apk版本
    public String apkVersion;
    @ColumnInfo(name = "downloadState") // 下载状态（-1：未下载，100：已安装，200：暂停，300：下载中，400: 下载完成，500：初始化，404：下载错误）
    public int downloadState;
    @ColumnInfo(name = "downloadProgress") // 下载进度
    public int downloadProgress;
    /**
     * The primary key has no autoGenerate, so every row needs an explicit id, and two objects with
     * the same id map to the same row.
     */
    @PrimaryKey
    public int id; // id
    public int countDownload; // 下载次数
    public int commentScore; // 评论分数
    public int countComment; // 评论数
    public List<String> images; // 截图
    public String developer; // apk开发者
    public String categoryName; // apk分类


    /**
     * Leaves every int at 0 and every reference at null, so a fresh object's downloadState equals
     * none of the static state codes until it is set.
     */
    public ApkDetailEntity(){}

    /**
     * The Integer parameters are unboxed into int fields, so passing null for id, countDownload,
     * commentScore or countComment throws NullPointerException.
     */
    public ApkDetailEntity(Integer id, String name, Integer countDownload, String apkSize,
                           String icon, Integer commentScore, Integer countComment,
                           String downloadUrl, String apkVersion, List<String> images,
                           String developer, Long updateTime, String content,
                           String packageName, String categoryName) {
        this.id = id;
        this.name = name;
        this.countDownload = countDownload;
        this.apkSize = apkSize;
        this.icon = icon;
        this.commentScore = commentScore;
        this.countComment = countComment;
        this.downloadUrl = downloadUrl;
        this.apkVersion = apkVersion;
        this.images = images;
        this.developer = developer;
        this.updateTime = updateTime;
        this.content = content;
        this.packageName = packageName;
        // Progress starts at -1, the same number getNONE returns; downloadState is not touched
        // here and keeps 0.
        downloadProgress = -1;
        this.categoryName = categoryName;
    }

    /**
     * Sets only eight fields; a null id throws NullPointerException on unboxing, and progress
     * stays 0 rather than the -1 the longer constructor uses.
     */
    public ApkDetailEntity(Integer id, String name, String apkSize, String icon,
                           String downloadUrl, String apkVersion, String packageName,
                           Long updateTime) {
        this.id = id;
        this.name = name;
        this.apkSize = apkSize;
        this.icon = icon;
        this.downloadUrl = downloadUrl;
        this.apkVersion = apkVersion;
        this.packageName = packageName;
        this.updateTime = updateTime;
    }

    public String getApkSize() {
        return apkSize;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCommentScore() {
        return commentScore;
    }

    public String getContent() {
        return content;
    }

    public int getCountComment() {
        return countComment;
    }

    public int getCountDownload() {
        return countDownload;
    }

    public String getDeveloper() {
        return developer;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCommentScore(int commentScore) {
        this.commentScore = commentScore;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountComment(int countComment) {
        this.countComment = countComment;
    }

    public void setCountDownload(int countDownload) {
        this.countDownload = countDownload;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The static getters each return a fixed download-state code: 404 failed, 400 finished, 500
     * initialising, 100 installed, -1 none, 200 paused and 300 downloading.
     */
    public static int getFAILED() {
        return 404;
    }

    public static int getFINISHED() {
        return 400;
    }

    public static int getINITIALIZE() {
        return 500;
    }

    public static int getINSTALLED() {
        return 100;
    }

    public static int getNONE() {
        return -1;
    }

    public static int getPAUSE() {
        return 200;
    }

    public static int getDOWNLOADING() {
        return 300;
    }

    @Override
    public String toString() {
        // Builds a single line of label:value pairs, each preceded by a space. Null fields print
        // as the text null, and images prints through the list's own toString. downloadState,
        // downloadProgress and categoryName are left out.
        StringBuilder builder   = new StringBuilder()
                .append(" id:")
                .append(id)
                .append(" name:")
                .append(name)
                .append(" countDownload:")
                .append(countDownload)
                .append(" apkSize:")
                .append(apkSize)
                .append(" icon:")
                .append(icon)
                .append(" commentscore:")
                .append(commentScore)
                .append(" countcomment:")
                .append(countComment)
                .append(" downloadurl:")
                .append(downloadUrl)
                .append(" apkversion:")
                .append(apkVersion)
                .append(" images:")
                .append(images)
                .append(" developer:")
                .append(developer)
                .append(" updatetime:")
                .append(updateTime)
                .append(" content:")
                .append(content)
                .append(" packageName")
                .append(packageName);
        return builder.toString();
    }
}
