/*
 * Receives a touch action with pointer count, scaled coordinates, pressures and the raw event.
 */
package com.nortetec.play;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouch(int action, int pointerNum, int x[], int y[], float pressures[], MotionEvent event);
}
