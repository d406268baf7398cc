package com.baidu.bcpoem.basic;

import android.os.Bundle;

/**
 * Builds the extras of an intent.
 */
public class BundleBuilder {
    private final Bundle bundle = new Bundle();

    public Bundle build() {
        return bundle;
    }
}
