package app.watchdog.core;

import com.github.anrwatchdog.ANRError;

/**
 * What a main-thread watchdog hands a block to: the listener that reports it, and the interceptor
 * that tells how much longer to wait before it counts.
 */
public final class AnrWatcher {
    public interface AnrErrorListener {
        void onAnrError(ANRError error);
    }

    public interface AnrTimeInterceptor {
        /** The time still to wait, in ms, when floatTime ms have passed; 0 or less reports now. */
        long intercept(long floatTime, ANRError error);
    }
}
