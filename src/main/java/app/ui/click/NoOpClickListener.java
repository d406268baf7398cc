/*
 * Shared stateless click listener whose onClick does nothing, while setting it still makes a view
 * clickable.
 */
package app.ui.click;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
