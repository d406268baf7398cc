package standin.player;

/*
 * Stand-in for the player's native log writer (libswplay's nativeWrite): there is no native
 * player library on this machine, so the player's log lines go to the Android log.
 */

import android.util.Log;

import com.nortetec.play.SWLog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SWLog.class)
public class ShadowSWLog {

    @Implementation
    public static void nativeWrite(int priority, String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
    }
}
