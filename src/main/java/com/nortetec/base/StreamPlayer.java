package com.nortetec.base;

/**
 * A player of one stream, as named in the player's events.
 */
public interface StreamPlayer {
}
