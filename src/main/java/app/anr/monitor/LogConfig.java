/*
 * Global mutable logging switch, off until code sets it true.
 */
package app.anr.monitor;

public class LogConfig {
    public static boolean enabled = false;
}
