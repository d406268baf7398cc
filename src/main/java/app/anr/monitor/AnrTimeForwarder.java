/*
 * Tells the watchdog how much time a detected stall still has, worked out from the manager's
 * timeouts and its service and receiver lists.
 */
package app.anr.monitor;

import com.github.anrwatchdog.ANRError;
import com.leonxtp.libblockmonitor.ANRManager;

import app.common.util.check.ValidationUtil;
import app.watchdog.core.AnrWatcher;

public class AnrTimeForwarder implements AnrWatcher.AnrTimeInterceptor {
    public final ANRManager manager;

    public AnrTimeForwarder(ANRManager manager) {
        this.manager = manager;
    }

    @Override
    public long intercept(long floatTime, ANRError error) {
        try {
            long tfloatTime = ValidationUtil.resolveAnrTime(error, manager.normalANRTimeout, manager.serviceANRTimeout, manager.receiverANRTimeout, manager.services, manager.receivers);
            // Returns the resolved time minus floatTime; for example, a resolved 10000 with
            // floatTime 4000 gives 6000.
            return tfloatTime - floatTime;
        }catch (IllegalArgumentException ex){
            // If no time can be resolved, the original ANR error is thrown instead of a value.
            throw error;
        }
    }
}
