/*
 * Draws text as vertical columns, one character cell at a time, top to bottom, with each new
 * column placed to the right. initPaint reads the XML attributes, and initFontInfo works out the
 * cell size from the paint. onMeasure stores the available height, and initMeasure splits the text
 * into columns against it to size the view. initMeasure then overwrites viewHeight with the
 * content height, and drawFont wraps against that. A line break starts a new column, two adjacent
 * chars in the ranges isEmojiCharacter flags share one cell, and a positive rows limit ends the
 * last visible column with three dots.
 */
package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.bcpoem.core.R;

public class VerticalTextView extends View {
    /**
     * Measuring and drawing both call text.length(), so this must not be null.
     */
    public String text = "";
    public Paint paint;
    public Paint.FontMetrics fm;
    /**
     * Vertical advance of one character cell in pixels, set by initFontInfo.
     */
    public int fontHeight;
    /**
     * Width of one column in pixels, set by initFontInfo.
     */
    public int fontWidth = 0;
    public int viewWidt = 0;
    /**
     * During measuring this holds the height offered by the parent; after initMeasure it holds the
     * content height that drawFont wraps against.
     */
    public int viewHeight = 0;
    /**
     * default text size
     */
    public float fontSize = 24f;

    /**
     * default text color
     */
    public int fontColor = Color.parseColor("#333333");
    /**
     * Cap on characters per column, applied only while measuring; drawFont wraps on height alone.
     */
    public int maxSizeInRow = 12;
    /**
     * Maximum number of columns shown; zero or below means no limit, since both checks require
     * rows > 0.
     */
    public int rows = -1;
    /**
     * Kept so initPaint can read the styled attributes; it stays null for views built in code.
     */
    public AttributeSet attrs;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be assigned before initPaint, which reads it.
        this.attrs = attrs;
        // initPaint runs first because initFontInfo uses the paint and the fontSize that initPaint
        // may load.
        initPaint();
        initFontInfo();
    }

    public VerticalTextView(Context context) {
        super(context);
        initPaint();
        initFontInfo();
    }

    /**
     * @描述:    初始化高度和宽度
     */
    private void initFontInfo() {
        paint.setColor(fontColor);
        paint.setTextSize(fontSize);
        float[] widths = new float[1];
        paint.getTextWidths("正", widths);
        // Column width comes from one CJK glyph, widened by 10% plus 2 pixels; a glyph width of 24
        // gives 24 * 1.1 + 2 = 28.4, rounded up to 29.
        fontWidth = (int) Math.ceil((widths[0] * 1.1) + 2);
        fm = paint.getFontMetrics();
        // fm.top is negative, so descent - top is the full line height; descent 6 and top -26 give
        // 32 * 0.9 = 28.8, truncated to 28.
        fontHeight = (int) (Math.ceil(fm.descent - fm.top) * 0.9);
    }

    /**
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     * @描述: 初始化测量尺寸
     */
    private void initMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // row counts columns, padding is the height used in the current column, and cur counts the
        // characters placed in it.
        int row = 1;
        int padding = 0;
        int cur = 1;
        int maxPadding = 0;
        for (int c = 0; c < text.length(); c++) {
            char chcurret = text.charAt(c);
            // new row when meet '\n' in text
            if (chcurret == '\n') {
                row++;
                padding = 0;
                continue;
            }
            // A flagged pair, such as the two halves of a surrogate pair, takes a single cell, so
            // its second char is skipped.
            if (isEmojiCharacter(chcurret)) {
                if (c + 1 < text.length()) {
                    if (isEmojiCharacter(text.charAt(c + 1))) {
                        c++;
                    }
                }
            }
            padding += fontHeight;
            cur++;
            //change row when meet the row's end
            if ((padding > viewHeight || cur > maxSizeInRow) && padding > fontHeight) {
                row++;
                c--;
                padding = 0;
                cur = 0;
            } else {
                if (maxPadding < padding) {
                    maxPadding = padding;
                }
            }
        }
        // Continuing the example, two columns of 29 pixels give a width of 58.
        if (rows > 0 && row > rows) {
            viewWidt = fontWidth * rows;
        } else {
            viewWidt = fontWidth * row;
        }
        // Adds half a cell of slack below the tallest column: 84 + 28 / 2 = 98.
        viewHeight = maxPadding + fontHeight / 2;
        setMeasuredDimension(resolveSizeAndState1(viewWidt, widthMeasureSpec, 0), resolveSizeAndState1(viewHeight, heightMeasureSpec, 0));
    }

    /**
     * @描述: 初始化text Paint
     */
    private void initPaint() {
        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        // Only the two-argument constructor supplies attrs; without them the field defaults stay.
        if (attrs != null) {
            // Any exception is swallowed, so values assigned before it stay and the rest keep
            // their defaults.
            try {
                TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.device_VerticalTextView, 0, 0);
                // With attrs present, a missing textSize falls back to 14 pixels, not the field's
                // 24.
                fontSize = ta.getDimension(R.styleable.device_VerticalTextView_device_textSize, 14.0f);
                // When attrs is present and textColor is absent, the #333333 default is kept.
                fontColor = ta.getColor(R.styleable.device_VerticalTextView_device_textColor, fontColor);
                String midText = ta.getString(R.styleable.device_VerticalTextView_device_text);
                if (midText != null) {
                    text = midText;
                }
                maxSizeInRow = ta.getInt(R.styleable.device_VerticalTextView_device_maxSizeInRow, 12);
                rows = ta.getInt(R.styleable.device_VerticalTextView_device_rows, -1);
                ta.recycle();
            } catch (Exception e) {
            }
        }
    }

    /**
     * UNSPECIFIED keeps the content size and EXACTLY returns the spec size. AT_MOST keeps the
     * content size unless the limit is smaller; in that case it returns the limit flagged
     * MEASURED_STATE_TOO_SMALL. Callers here always pass 0 as the child state.
     */
    private int resolveSizeAndState1(int size, int measureSpec, int childMeasuredState) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
        case MeasureSpec.UNSPECIFIED:
            result = size;
            break;
        case MeasureSpec.AT_MOST:
            if (specSize < size) {
                result = specSize | MEASURED_STATE_TOO_SMALL;
            } else {
                result = size;
            }
            break;
        case MeasureSpec.EXACTLY:
            result = specSize;
            break;
        }
        return result | (childMeasuredState & MEASURED_STATE_MASK);
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFont(canvas);
    }

    /**
     * @param canvas
     * @描述: 按列竖向逐字绘制文字
     */
    private void drawFont(Canvas canvas) {
        float dis = 0;
        float initPadding = 0;
        // The paint is center-aligned, so x is the middle of the current column.
        float xPos = fontWidth / 2;
        float yPos = dis + initPadding;
        int line = 1;
        for (int i = 0; i < text.length(); i++) {
            char chcurret = text.charAt(i);
            // new column when meet '\n' in text
            if (chcurret == '\n') {
                line++;
                xPos += fontWidth;
                yPos = dis + initPadding;
                continue;
            }
            // y is the text baseline and moves down one cell before each character is drawn.
            yPos += fontHeight;
            //change row when meet the row's end
            if (yPos > viewHeight) {
                line++;
                xPos += fontWidth;
                yPos = dis + initPadding;
                i--;
                continue;
            }
            // On the last allowed column, when text remains and the next cell would not fit, three
            // dots replace the current character and drawing stops.
            if (rows > 0 && line + 1 > rows && i + 1 < text.length() && yPos + fontHeight > viewHeight) {
                canvas.drawText("·", xPos, yPos - 10, paint);
                canvas.drawText("·", xPos, yPos - 2, paint);
                canvas.drawText("·", xPos, yPos + 6, paint);
                break;
            }
            if (isEmojiCharacter(chcurret)) {
                if (i + 1 < text.length()) {
                    char secChar = text.charAt(i + 1);
                    if (isEmojiCharacter(secChar)) {
                        i++;
                        char[] chars = new char[2];
                        chars[0] = chcurret;
                        chars[1] = secChar;
                        // The pair is drawn as one string so both halves render as a single glyph.
                        canvas.drawText(String.valueOf(chars), xPos, yPos, paint);
                        continue;
                    }
                }
            }
            canvas.drawText(String.valueOf(chcurret), xPos, yPos, paint);
        }
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Stored first so that initMeasure wraps against the offered height.
        viewHeight = height;
        initMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setText(String text) {
        // A relayout is needed as well as a redraw, because the new text can change the column
        // count and so the view size.
        this.text = text;
        invalidate();
        requestLayout();
    }

    /**
     * @param color
     * @描述: 设置自定义控件的字体颜色
     */
    public final void setTextColor(int color) {
        int curColor = paint.getColor();
        fontColor = color;
        // A color change leaves the size unchanged, so a redraw is enough.
        if (color != curColor) {
            paint.setColor(color);
            invalidate();
        }
    }

    /**
     * @param size you want set
     * @描述: 设置自定义才控件的文字大小
     */
    public final void setTextSize(float size) {
        float curSize = paint.getTextSize();
        // initFontInfo reapplies size and color and recomputes the cell size, which changes the
        // measured size, so a relayout follows.
        if (size != curSize) {
            fontSize = size;
            initFontInfo();
            invalidate();
            requestLayout();
        }
    }

    /**
     * 检测是否是emoji表情字符
     *
     * @param codePoint 检测字符
     */
    private boolean isEmojiCharacter(char codePoint) {
        // Returns true for chars outside the listed ranges. For a char these are control codes
        // below 0x20 other than NUL, tab, newline and carriage return, the surrogate range 0xD800
        // to 0xDFFF, and 0xFFFE and 0xFFFF. Characters above 0xFFFF, most emoji among them, appear
        // in a String as surrogate pairs.
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }
}
