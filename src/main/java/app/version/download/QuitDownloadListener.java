/*
 * Shared AppVersionManager.OnQuitDownloadListener whose quitDownload does nothing, so quitting a
 * download triggers no extra work through it.
 */
package app.version.download;

import com.baidu.bcpoem.core.version.AppVersionManager;

public final class QuitDownloadListener implements AppVersionManager.OnQuitDownloadListener {
    public static final QuitDownloadListener INSTANCE = new QuitDownloadListener();

    private QuitDownloadListener() {
    }

    @Override
    public final void quitDownload() {
    }
}
