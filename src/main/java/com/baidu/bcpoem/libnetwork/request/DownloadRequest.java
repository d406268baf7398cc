/*
 * The Builder collects a DownloadInfo and an optional progress listener, then enqueues the info on
 * the DownloadManager singleton and returns the manager's observable.
 */
package com.baidu.bcpoem.libnetwork.request;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.DownProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.download.multitask.DownloadManager;

import io.reactivex.Observable;

public class DownloadRequest extends GetRequest{


    public static class  Builder extends RetroBuilder<Builder>{
        public DownloadInfo downloadInfo;
        public DownProgressListener progressListener;


        public Builder info(DownloadInfo downloadInfo){
            this.downloadInfo=downloadInfo;
           return this;
        }
        public Builder progressListener(DownProgressListener progressListener){
            this.progressListener=progressListener;
            return this;
        }


        public Observable<DownloadInfo> execute(){

            //如果有progressListener参数
            if (progressListener!=null && downloadInfo.getProgressListener()==null){
                this.downloadInfo.setProgressListener(progressListener);
            }

            DownloadManager manager=DownloadManager.getInstance();
            return manager.enqueue(downloadInfo);
        }

    }

}
