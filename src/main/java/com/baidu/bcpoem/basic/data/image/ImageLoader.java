package com.baidu.bcpoem.basic.data.image;

/**
 * The image loader DataManager holds; images are shown through Fresco's views.
 */
public interface ImageLoader {
}
