package com.baidu.bcpoem.basic.listener;

import android.content.Intent;

/**
 * A third-party login choice shown over the welcome page, told when its login app returns.
 */
public interface ThirdPartySelectCallback {
    void setThirdLoginClicked(boolean clicked);

    boolean isEnteredWx();

    void setEnteredWx(boolean entered);

    void onActivityResultForDialog(int requestCode, int resultCode, Intent data);
}
