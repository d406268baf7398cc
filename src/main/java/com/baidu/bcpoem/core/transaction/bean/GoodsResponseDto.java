/*
 * Carries one package's fields as text, with prices in fen. It derives a per-day price on first
 * request, which SetMealAdapter shows as the per-day label, and displayEffect decides whether a
 * selected row counts as recommended.
 */
package com.baidu.bcpoem.core.transaction.bean;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 套餐信息
 */
public class GoodsResponseDto {

    //推荐产品
    public final static String DISPLAY_EFFECT_RECOMMENDED = "recommended";
    public final static int TYPE_UPGRADE_ENTITY = -100;

    public String goodsId;
    public String goodsName;
    public String goodsDesc;
    public String goodsIcon;
    public String price;
    /**
     * Amount in fen as a numeric string; SetMealAdapter parses it with Long.valueOf for the
     * displayed price.
     */
    public String originalPrice;
    public String showPrice;

    public String goodsDailyPrice;//日价格

    /**
     * Online time in seconds; only whole days count toward the daily price.
     */
    public Long onlineTime;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String goodsCode;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String displayEffect;

    public String getDisplayEffect() {
        return displayEffect;
    }

    public void setDisplayEffect(String displayEffect) {
        this.displayEffect = displayEffect;
    }

    public String getGoodsDailyPrice()
    {
        // A computed value or "N" is stored in goodsDailyPrice, so later calls return the stored
        // text even if price or onlineTime change.
        if (TextUtils.isEmpty(goodsDailyPrice))
        {
            // Goods codes containing "MINUTE" get "N", which the adapter shows as a blank per-day
            // price.
            if (!TextUtils.isEmpty(goodsCode)&&goodsCode.contains("MINUTE"))
            {
                goodsDailyPrice = "N";
            } else
            {
                // price must parse as a long, and onlineTime must be non-null when price is
                // positive or unboxing throws NullPointerException. When price is zero or
                // negative, nothing is stored and the empty value is returned as is.
                if (Long.valueOf(price) > 0)
                {
                    //判断有价格才计算。
                    //日单价 = 价格(元)/在线整天数
                    float dailyPrice = Long.valueOf(price).longValue() / 100.0F / (onlineTime / 86400L);
                    // Example: price 3000 fen and onlineTime 259200 s give 3000 / 100 = 30.0 yuan
                    // over 259200 / 86400 = 3 days, so "10.00"; the day count uses integer
                    // division.
                    try
                    {
                        //判断是否能转成BigDecimal类型的保留两位小数的浮点格式
                        goodsDailyPrice = String.format("%.2f", new BigDecimal(String.valueOf(dailyPrice)));
                    } catch (Exception e)
                    {
                        // Under one day of online time the divisor is 0 and the float result is
                        // Infinity, which BigDecimal rejects, so "N" is stored here.
                        goodsDailyPrice = "N";
                    }
                }
            }
        }
        return goodsDailyPrice;
    }

    public void setGoodsDailyPrice(String goodsDailyPrice)
    {
        this.goodsDailyPrice = goodsDailyPrice;
    }

}
