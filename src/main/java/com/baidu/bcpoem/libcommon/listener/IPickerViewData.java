package com.baidu.bcpoem.libcommon.listener;

/**
 * An entry of a picker wheel: the text it shows and the id it stands for.
 */
public interface IPickerViewData {
    String getPickerViewText();

    String getLocationId();
}
