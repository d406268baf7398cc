package com.baidu.bcpoem.libcommon.uiutil.widget;

import android.content.Context;
import android.widget.NumberPicker;

import com.baidu.bcpoem.libcommon.listener.IPickerViewData;

import java.util.List;

/**
 * One column of a picker: a wheel over a list of entries.
 */
public class WheelView extends NumberPicker {

    /**
     * Whether the selection lines span the column or only the text.
     */
    public enum DividerType {
        FILL, WRAP
    }

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Colour (0 keeps the theme's) and size in sp (0 keeps the default) of the entries, from
     * Android 10, where the wheel lets them be set.
     */
    public void applyStyle(int textColor, int textSizeSp) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            if (textColor != 0) {
                setTextColor(textColor);
            }
            if (textSizeSp > 0) {
                setTextSize(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP,
                        textSizeSp, getResources().getDisplayMetrics()));
            }
        }
    }

    /**
     * Shows the entries (IPickerViewData by their picker text); an empty list shows one blank row.
     */
    public void setItems(List<?> items) {
        String[] texts = new String[Math.max(1, items == null ? 0 : items.size())];
        texts[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(Math.min(getValue(), texts.length - 1));
    }
}
