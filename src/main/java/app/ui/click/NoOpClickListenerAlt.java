/*
 * A second shared click listener that ignores every click, behaving the same as NoOpClickListener.
 */
package app.ui.click;

import android.view.View;

public final class NoOpClickListenerAlt implements View.OnClickListener {
    public static final NoOpClickListenerAlt INSTANCE = new NoOpClickListenerAlt();

    private NoOpClickListenerAlt() {
    }

    @Override
    public final void onClick(View view) {
    }
}
