/*
 * Abstract FileObserver built with a null file, leaving stopWatching for subclasses to implement.
 */
package app.anr.monitor;

import android.os.FileObserver;

import java.io.File;

public abstract class FileObserverBase extends FileObserver {
    protected FileObserverBase() {
        super((File) null);
    }

    @Override
    public abstract void stopWatching();
}
