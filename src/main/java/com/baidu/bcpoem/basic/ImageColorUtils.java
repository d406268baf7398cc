package com.baidu.bcpoem.basic;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Icons drawn in the app's theme color (R.color.base_app_common_color), for selected states.
 */
public class ImageColorUtils {

    /** The drawable tinted with the theme color. */
    public static Drawable getImageThemeColor(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(SingletonHolder.application, drawableRes).mutate();
        drawable.setColorFilter(ContextCompat.getColor(SingletonHolder.application, R.color.base_app_common_color),
                PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public static void setImageThemeColor(ImageView view, int drawableRes) {
        if (view != null) {
            view.setImageDrawable(getImageThemeColor(drawableRes));
        }
    }

    /** The drawable as it is, without the theme color. */
    public static void setImage(ImageView view, int drawableRes) {
        if (view != null) {
            view.setImageResource(drawableRes);
        }
    }
}
