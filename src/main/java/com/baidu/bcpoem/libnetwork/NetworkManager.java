/*
 * Implements the request entry point as a lazily created, process-wide singleton that mostly
 * delegates. Download and upload control go to the DownloadManager and UploadManager singletons,
 * download records to DownloadDaoImpl, client setup to OkClientProvider, and base URL changes to
 * ServiceProvider. Config collects settings, and its build pushes them into the singleton. build
 * must run before anything that needs the context, because getContext throws until then. The
 * request methods only return builders.
 */
package com.baidu.bcpoem.libnetwork;

import android.annotation.SuppressLint;
import android.content.Context;

import com.baidu.bcpoem.libnetwork.okhttp.OkClientProvider;
import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.db.dao.DownloadDaoImpl;
import com.baidu.bcpoem.libnetwork.okhttp.download.multitask.DownloadManager;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask.UploadManager;
import com.baidu.bcpoem.libnetwork.request.BlockPostFileRequest;
import com.baidu.bcpoem.libnetwork.request.DownloadRequest;
import com.baidu.bcpoem.libnetwork.request.GetRequest;
import com.baidu.bcpoem.libnetwork.request.NormalPostFileRequest;
import com.baidu.bcpoem.libnetwork.request.PostKeyValueRequest;
import com.baidu.bcpoem.libnetwork.request.PostStringRequest;
import com.baidu.bcpoem.libnetwork.request.ResponseBodyGetRequest;
import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;

import java.util.List;

import okhttp3.OkHttpClient;

/**
 * An engine class to execute network request.
 */
public class NetworkManager implements INetworkManager {

    /**
     * The lint warning is suppressed because initContext stores only the application context,
     * which lives as long as the process, not an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile NetworkManager sInstance;

    /**
     * Stays null until Config.build calls initContext; getContext guards reads of it.
     */
    public Context context;
    public boolean isLogging = false;

    /**
     * Double-checked locking: the unlocked null test skips the monitor once the instance exists.
     * The second test inside the lock stops two racing threads from each creating one. The
     * volatile field lets other threads see the fully constructed object.
     */
    public static NetworkManager getInstance() {
        if (sInstance == null) {
            synchronized (NetworkManager.class) {
                if (sInstance == null) {
                    sInstance = new NetworkManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keeps the application context rather than the context passed in, so the static singleton
     * does not hold an Activity. A null context from Config throws NullPointerException here.
     */
    private void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    private void setLogging(boolean logging) {
        isLogging = logging;
    }

    @Override
    public boolean isLogging() {
        return isLogging;
    }

    @Override
    public List<DownloadInfo> getUnfinishedDownloads(String dbName) {
        // Goes through getContext, so it throws before touching the database if Config.build has
        // not run.
        return DownloadDaoImpl.getInstance(getContext()).queryAll(dbName);
    }

    /**
     * Fails fast instead of returning null, so a missing Config.build shows up at the first call
     * that needs a context.
     */
    @Override
    public Context getContext() {
        if (context == null) {
            throw new RuntimeException("NetworkManager: context not initialized!!!");
        }
        return context;
    }

    @Override
    public void setMaxDownloadConcurrentCount(int maxDownloadConcurrentCount) {
        // The setter is static on DownloadManager, so the limit is global rather than tied to this
        // instance.
        DownloadManager.setsConcurrentCount(maxDownloadConcurrentCount);
    }

    @Override
    public OkHttpClient cloneDefaultClient() {
        return OkClientProvider.cloneDefaultClient();
    }

    /**
     * Not declared on INetworkManager; Config.build calls it to install the shared client.
     */
    public void initOkClient(OkHttpClient client) {
        OkClientProvider.initClient(client);
    }

    @Override
    public void setDefaultBaseUrl(String url) {
        ServiceProvider.instance().setDefaultBaseUrl(url);
    }

    @Override
    public void stopAllDownloads() {
        DownloadManager.getInstance().stopAll();
    }

    @Override
    public void stopAllUploads() {
        UploadManager.getInstance().stopAll();
    }

    @Override
    public void notifyNextDownload() {
        DownloadManager.getInstance().notifyNextDownload();
    }

    @Override
    public void stopUsingNetwork() {
        DownloadDaoImpl.getInstance(context).closeDatabase();
    }

    @Override
    public GetRequest.Builder get() {
        // Each request method creates a new builder, so no builder state is shared between
        // requests.
        return new GetRequest.Builder();
    }

    @Override
    public ResponseBodyGetRequest.Builder getResponseBody() {
        return new ResponseBodyGetRequest.Builder();
    }

    @Override
    public DownloadRequest.Builder download() {
        return new DownloadRequest.Builder();
    }

    @Override
    public NormalPostFileRequest.Builder postFile() {
        return new NormalPostFileRequest.Builder();
    }

    @Override
    public BlockPostFileRequest.Builder postFileBlock() {
        return new BlockPostFileRequest.Builder();
    }

    @Override
    public PostKeyValueRequest.Builder postKeyValue() {
        return new PostKeyValueRequest.Builder();
    }

    @Override
    public PostStringRequest.Builder postString() {
        return new PostStringRequest.Builder();
    }

    /**
     * Fluent settings holder: each setter returns this, and nothing takes effect until build.
     * Unset fields stay null, logging defaults to off, and concurrent downloads default to 2.
     */
    public static class Config {

        public Context context;
        public String baseUrl;
        public OkHttpClient client;
        // default false
        public boolean isLogging = false;
        // default 2
        public int maxDownloadConcurrentCount = 2;

        public Config appContext(Context context) {
            this.context = context;
            return this;
        }

        public Config logEnabled(boolean enable) {
            isLogging = enable;
            return this;
        }

        public Config baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Config okClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Config maxDownloadConcurrentCount(int maxDownloadConcurrentCount) {
            this.maxDownloadConcurrentCount = maxDownloadConcurrentCount;
            return this;
        }

        /**
         * Order matters. The context must be set before initOkClient, because
         * OkClientProvider.initClient asks NetworkManager.getContext for the SharedPreferences
         * cookie store and would throw otherwise. initClient also calls newBuilder on the client,
         * so okClient must have been given a non-null client. Calling build again reapplies every
         * field.
         */
        public void build() {
            NetworkManager.getInstance().initContext(context);
            NetworkManager.getInstance().setLogging(isLogging);
            NetworkManager.getInstance().setDefaultBaseUrl(baseUrl);
            NetworkManager.getInstance().initOkClient(client);
            NetworkManager.getInstance().setMaxDownloadConcurrentCount(maxDownloadConcurrentCount);
        }
    }
}
