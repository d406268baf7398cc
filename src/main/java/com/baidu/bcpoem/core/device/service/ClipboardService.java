package com.baidu.bcpoem.core.device.service;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;

/**
 * Keeps the phone's clipboard history: each new text copied on the phone is saved once in the
 * local clipboard table, which the play screen's clipboard panel lists and sends to the cloud phone.
 */
public class ClipboardService extends Service {
    public ClipboardManager manager;
    public final ClipboardManager.OnPrimaryClipChangedListener listener = this::saveCurrentClip;

    @Override
    public void onCreate() {
        super.onCreate();
        manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.addPrimaryClipChangedListener(listener);
        }
    }

    public void saveCurrentClip() {
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        String content = clip.getItemAt(0).getText().toString();
        if (TextUtils.isEmpty(content) || DataManager.instance().dbFetcher().getClipboardByContent(this, content) != null) {
            return;
        }
        DataManager.instance().dbFetcher().insertClipboard(this, new ClipboardEntity(content));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (manager != null) {
            manager.removePrimaryClipChangedListener(listener);
        }
        super.onDestroy();
    }
}
