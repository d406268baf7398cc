package com.baidu.bcpoem.libcommon.uiutil.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A dialog of one to three linked wheels (for example province, city, area); OK reports the
 * chosen position of each wheel.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public final Context context;
    public final OnOptionsSelectListener listener;
    public final WheelView[] wheels = new WheelView[3];
    public final LinearLayout content;
    public List<T> options1;
    public List<? extends List<?>> options2;
    public List<? extends List<? extends List<?>>> options3;

    OptionsPickerView(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(context);
            wheels[i].setVisibility(View.GONE);
            wheels[i].applyStyle(builder.textColorCenter, builder.contentTextSize);
            content.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> refreshLinked());
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> refreshLinked());
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheels[0].setVisibility(View.VISIBLE);
        wheels[0].setItems(options1);
        wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        refreshLinked();
    }

    void refreshLinked() {
        int first = wheels[0].getValue();
        if (options2 != null && first < options2.size()) {
            wheels[1].setItems(options2.get(first));
        }
        int second = wheels[1].getValue();
        if (options3 != null && first < options3.size() && second < options3.get(first).size()) {
            wheels[2].setItems(options3.get(first).get(second));
        }
    }

    public void show() {
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), content))
                .show();
    }

    public static class Builder {
        public final Context context;
        public final OnOptionsSelectListener listener;
        public int textColorCenter;
        public int contentTextSize;
        public WheelView.DividerType dividerType = WheelView.DividerType.FILL;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public Builder setDividerType(WheelView.DividerType type) {
            this.dividerType = type;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
