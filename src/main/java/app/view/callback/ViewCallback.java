package app.view.callback;

import android.view.View;

/**
 * on View state changed call back
 * it tell that the current View's StateChanged.
 */
public interface ViewCallback {
    void onViewStateChanged(View v, int currentState);
    /**
     * Like onViewStateChanged, but also reports the vertical distance.
     */
    void onViewProgress(View v, int currentState, float distanceY);
}
