/*
 * Cuts text to fit a TextView's current width, ending it with "...". It also indents every line
 * after the first by a dp amount. Text is measured with the view's own Paint, so the result
 * follows its text size and typeface.
 */
package com.baidu.bcpoem.base.utils.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;


public class TextViewUtil {
    public static String getStringNotTooLong(TextView tv, String text) {
        if (tv == null || TextUtils.isEmpty(text)) {
            return "";
        }
        // Zero width means the view is not laid out yet, so the text is returned uncut.
        if (tv.getWidth() == 0) {
            return text;
        }
        String res = text;
        Paint textPaint = tv.getPaint();  //获得Paint对象
        Rect bounds = new Rect();
        textPaint.getTextBounds(res, 0, res.length(), bounds);  //求文字区域的范围
        if (bounds.width() <= tv.getWidth())    //通过比较长度，定性的看是否显示不下了
        {
            return res;
        } else {
            res = res.substring(0, res.length() - 1);
            res = res + "...";

            // bounds still holds the full text's width, so the loop runs at least once. Each pass
            // drops the dots plus one character, e.g. "abcde..." becomes "abcd...".
            while (bounds.width() > tv.getWidth()) {
                int textLen = res.length();
                // Below four characters nothing more can be cut, so the result may still be too
                // wide.
                if (textLen < 4) {
                    break;
                }
                res = res.substring(0, textLen - 4);
                res = res + "...";
                textPaint.getTextBounds(res, 0, res.length(), bounds);
            }
            return res;
        }
    }

    public static void textIndent(Context context, TextView messageView, String message, int indentDp) {
        SpannableString s = new SpannableString(message);
        // Margin 0 on the first line and indentDp in pixels on later lines, over the whole
        // message.
        LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(0, DpToPxUtil.dip2px(context, indentDp));
        s.setSpan(span, 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        messageView.setText(s);
    }
}
