package app.common.util.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Checks and conversions shared by the account screens, the statistics and the media helpers.
 */
public class ValidationUtil {

    /** True for text that holds something other than spaces. */
    public static boolean isValid(String text) {
        return !TextUtils.isEmpty(text) && !text.trim().isEmpty();
    }

    /** A user name the log-in screens accept: a mainland mobile number. */
    public static boolean isValidUserName(String userName) {
        return userName != null && userName.matches("^1\\d{10}$");
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The time a block may last before it counts, from the main thread's stack in the error: the
     * service timeout inside one of the services, the receiver timeout inside one of the receivers,
     * else the normal one. Throws IllegalArgumentException when the error holds no stack.
     */
    public static long resolveAnrTime(Throwable error, int normalTimeout, int serviceTimeout, int receiverTimeout,
                                      String[] services, String[] receivers) {
        Throwable mainThread = error.getCause() != null ? error.getCause() : error;
        if (mainThread.getStackTrace().length == 0) {
            throw new IllegalArgumentException("no main thread stack");
        }
        List<String> serviceNames = services == null ? Collections.emptyList() : Arrays.asList(services);
        List<String> receiverNames = receivers == null ? Collections.emptyList() : Arrays.asList(receivers);
        for (StackTraceElement frame : mainThread.getStackTrace()) {
            if (serviceNames.contains(frame.getClassName())) {
                return serviceTimeout;
            }
            if (receiverNames.contains(frame.getClassName())) {
                return receiverTimeout;
            }
        }
        return normalTimeout;
    }

    /** The stack trace of the error as text. */
    public static String toErrorString(Throwable error) {
        StringWriter text = new StringWriter();
        error.printStackTrace(new PrintWriter(text));
        return text.toString();
    }

    /**
     * A log file's name split at "_" without its extension: "anr_2024-01-02 03:04:05.log" gives
     * {"anr", "2024-01-02 03:04:05"}; null when the name has no "_".
     */
    public static String[] splitFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = fileName.substring(fileName.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        int cut = name.indexOf('_');
        if (cut < 0) {
            return null;
        }
        return new String[]{name.substring(0, cut), name.substring(cut + 1)};
    }

    /** The time in the text, read with the pattern; the current time when it does not parse. */
    public static long parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException | RuntimeException e) {
            return System.currentTimeMillis();
        }
    }
}
