package com.baidu.bcpoem.basic.data.image;

/**
 * The Fresco image loader that DataManager holds.
 */
public class ImageLoaderImpl implements ImageLoader {
}
