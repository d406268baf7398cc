/*
 * Passes ANR errors from the watchdog on to the manager's callback as a warning of level 2 with no
 * message; when no callback is set, the error is dropped.
 */
package app.anr.monitor;

import com.github.anrwatchdog.ANRError;
import com.leonxtp.libblockmonitor.ANRManager;

import app.watchdog.core.AnrWatcher;

public class AnrErrorForwarder implements AnrWatcher.AnrErrorListener {
    public final ANRManager manager;

    public AnrErrorForwarder(ANRManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAnrError(ANRError error) {
        AnrListener listener = manager.callback;
        if (listener != null){
            listener.onAppNotResponding(2, null, error);
        }
    }
}
