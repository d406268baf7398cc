/*
 * Checkable price tile for a selectable list. It inflates an item layout holding price, name and
 * monthly-price texts, centers it inside itself, and restyles the background and price color
 * whenever the checked state changes.
 */
package com.baidu.bcpoem.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.bcpoem.base.R;

public class SelectableTextView extends LinearLayout implements Checkable {

    public boolean mChecked;
    public      boolean mSelectEnabled = true;

    public TextView goodsPrice;

    public TextView goodsName;

    public TextView monthPrice;

    public SelectableTextView(Context context) {
        this(context,null);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SelectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent and added below with explicit wrap-content, centered params,
        // because the layout root's own params are not applied without a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_menu_selectable_item, null);
        goodsPrice = view.findViewById(R.id.goods_price);
        goodsName = view.findViewById(R.id.goods_name);
        monthPrice = view.findViewById(R.id.month_price);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(view,params);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        refreshStatus();
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    private void refreshStatus() {
        // With selection styling disabled the checked flag still changes, but the look stays as it
        // was.
        if (!mSelectEnabled) return;
        if (mChecked){
            setBackgroundResource(R.drawable.base_bg_fillet_white_side_red);
            goodsPrice.setTextColor(getResources().getColor(R.color.base_side_red));
        }else{
            setBackgroundResource(R.drawable.base_bg_fillet_white);
            goodsPrice.setTextColor(getResources().getColor(R.color.base_text_title_general));
        }
    }

    public void setPrice(float price){
        // price is in hundredths of the shown unit: 1999 shows as "¥ 19.99", and 1000 as "¥ 10.0"
        // because float-to-string formatting keeps one decimal.
        goodsPrice.setText("¥ "+price/100);
    }

    public void setGoodsName(String goodsName){
        this.goodsName.setText(goodsName);
    }

    public void setMonthPrice(String monthPrice) {
        this.monthPrice.setText(monthPrice);
    }
}
