/*
 * Trims a pad's display name so it fits a width budget of 16 units.
 */
package com.baidu.bcpoem.core.device.biz;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.bean.PadBean;

public class DeviceBizUtil {

    public final static int MAX_PAD_NAME_LENGTH = 16;

    public static String getShortPadName( PadBean padBean ) {
        if ( padBean == null || TextUtils.isEmpty( padBean.getPadName() ) ) {
            return "";
        }
        int charSize = 0;
        int endIndex = 0;
        String padName = padBean.getPadName();
        for ( int i = 0; i < padName.length(); i++ ) {
            char ch = padName.charAt( i );
            // Characters from space through 'z' cost 1 unit and all others cost 2; for example, 15
            // letters then a Chinese character reach 15 then 17, so the loop stops and the name
            // keeps its first 15 characters.
            if ( ch >= ' ' && ch <= 'z' ) {
                charSize += 1;
            }
            else {
                charSize += 2;
            }
            if ( charSize > MAX_PAD_NAME_LENGTH ) {
                break;
            }
            endIndex = i;
        }
        // endIndex holds the last index that still fit, hence the +1 for the exclusive end.
        return padName.substring( 0, endIndex + 1 );
    }

}
