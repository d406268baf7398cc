package com.nortetec.base.f;

/*
 * Stand-in for the native runtime's preparation before the player's library starts. There is no
 * native runtime here, so it only counts the calls.
 */

public class RuntimeSetup {
    public static int prepared;

    public static void prepare() {
        prepared++;
    }
}
