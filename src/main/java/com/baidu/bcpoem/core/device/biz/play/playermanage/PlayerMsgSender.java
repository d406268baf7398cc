/*
 * Turns UI actions into commands on the play SDK player: key events, transparent messages, typed
 * text, clipboard text and video level. The class holds no state, and each method takes the player
 * as a parameter and does nothing when it is null.
 */
package com.baidu.bcpoem.core.device.biz.play.playermanage;

import android.text.TextUtils;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

import java.util.Arrays;

public class PlayerMsgSender {
    private static final String TAG = "PlayerMsgSender";
    public static final int SEND_KEY_DOWN = 1;
    public static final int SEND_KEY_UP = 2;

    public void onRecentTasksClicked(PlayMCISdkManagerV2 player) {
        if (player == null) {
            return;
        }
        // Each key event passes -1 as the first argument and a fixed code as the second. Every
        // method sends one code, except callKeyboard.
        player.sendKeyEvent(-1, 122);
    }

    public void onBackClicked(PlayMCISdkManagerV2 player) {
        if (player == null) {
            return;
        }
        player.sendKeyEvent(-1, 158);
    }


    public void onHomeClicked(PlayMCISdkManagerV2 player) {
        if (player == null) {
            return;
        }
        player.sendKeyEvent(-1, 172);
    }


    public void onRRAssistClicked(PlayMCISdkManagerV2 player) {
        if (player == null) {
            return;
        }
        // Sends transparent message type 17 with the tag rr-script; queryRRAssistState sends type
        // 16 with the same tag.
        player.sendTransparentMsgReq(17, "", "rr-script");
    }


    public void queryRRAssistState(PlayMCISdkManagerV2 player) {
        if (player == null) {
            return;
        }
        player.sendTransparentMsgReq(16, "", "rr-script");
    }

    public void callReturnKey(PlayMCISdkManagerV2 player) {
        if (player == null) {
            return;
        }
        Rlog.d(TAG, "回车");
        player.sendKeyEvent(-1, 173);
    }

    public void callForwardCursor(PlayMCISdkManagerV2 player) {
        if (player == null) {
            return;
        }
        Rlog.d(TAG, "光标前进");
        player.sendKeyEvent(-1, 175);
    }

    public void callBackCursor(PlayMCISdkManagerV2 player) {
        if (player == null) {
            return;
        }
        Rlog.d(TAG, "光标退格");
        player.sendKeyEvent(-1, 174);
    }

    public void callDelKey(PlayMCISdkManagerV2 player) {
        if (player == null) {
            return;
        }
        Rlog.d(TAG, "删除");
        player.sendKeyEvent(-1, 127);
    }

    public void callKeyboard(PlayMCISdkManagerV2 player) {
        if (player == null) {
            return;
        }
        // Two key events are sent in this order, 42 and then 57.
        player.sendKeyEvent(-1, 42);
        player.sendKeyEvent(-1, 57);
    }

    public void sendInputStr(String str, PlayMCISdkManagerV2 player) {
        if (player == null) {
            return;
        }
        // A NUL terminator is appended before conversion to bytes with the default charset, which
        // is UTF-8 on Android.
        str = str + "\0";
        if (!TextUtils.isEmpty(str)) {
            Rlog.d(TAG, "发送文本到输入框：" + str + ", bytes " + Arrays.toString(str.getBytes()));
            player.sendInputString(str.getBytes());
        }
    }

    public void onVolumeUp(PlayMCISdkManagerV2 player) {
        // The log is written before the null check, so it appears even when nothing is sent;
        // onVolumeDown does the same.
        Rlog.d("iv_add_voice", "iv_add_voice");
        if (player == null) {
            return;
        }
        player.sendKeyEvent(-1, 115);
    }

    public void onVolumeDown(PlayMCISdkManagerV2 player) {
        Rlog.d("iv_del_voive", "iv_del_voive");
        if (player == null) {
            return;
        }
        player.sendKeyEvent(-1, 114);
    }

    public void setVideoQuality(int position,
                                PlayMCISdkManagerV2 player) {
        if (null != player) {
            try {
                // position indexes the presenter's quality map. An index outside the map throws,
                // and the exception is caught and printed instead of propagating.
                player.setVideoLevel(PlayerManagePresenter.VIDEO_QUALITY_MAP_2_SDK[position]);
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
    }

    public void sendClipboardText2Sdk(String content,
                                      PlayMCISdkManagerV2 player) {
        // Null or empty content is dropped; otherwise the text is sent NUL-terminated, as in
        // sendInputStr.
        if (null == player || TextUtils.isEmpty(content)) return;
        player.copyToRemote((content + "\0").getBytes());
        Rlog.d("ClipboardService", "发送文本到sdk:" + content);
    }
}
