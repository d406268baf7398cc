/*
 * Callback that receives an ANR warning level, an optional message and the error.
 */
package app.anr.monitor;

import com.github.anrwatchdog.ANRError;

public interface AnrListener {
    void onAppNotResponding(int warning, String msg, ANRError error);
}
