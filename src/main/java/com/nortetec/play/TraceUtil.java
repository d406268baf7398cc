package com.nortetec.play;

import android.os.Trace;

/** Marks a section of the player's work in the system trace. */
public final class TraceUtil {
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
