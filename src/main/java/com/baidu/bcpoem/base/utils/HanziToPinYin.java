package com.baidu.bcpoem.base.utils;

import android.icu.text.Transliterator;

/**
 * Chinese characters as pinyin letters, for sorting names.
 */
public class HanziToPinYin {
    private static Transliterator transliterator;

    /** The text with each Chinese character replaced by its pinyin, tones dropped. */
    public static synchronized String getPingYin(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}
