/*
 * Clickable span for register-screen text that forwards taps to a given OnClickListener. It skips
 * taps that ClickUtil reports as fast double clicks. The link is drawn in the given colour
 * resource with no underline or shadow.
 */
package app.login.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.client.fragment.RegisterFragment;

public class RegisterLinkSpan extends ClickableSpan {
    public final int colorRes;
    public final View.OnClickListener listener;
    public final RegisterFragment fragment;

    public RegisterLinkSpan(RegisterFragment fragment, View.OnClickListener listener, int colorRes) {
        super();
        this.fragment = fragment;
        this.listener = listener;
        this.colorRes = colorRes;
    }

    @Override
    public void onClick(View widget) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (listener != null)
            listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // colorRes is resolved through the fragment's resources on every draw, so the fragment
        // must still be attached whenever the text is drawn.
        ds.setColor(fragment.getResources().getColor(colorRes));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
