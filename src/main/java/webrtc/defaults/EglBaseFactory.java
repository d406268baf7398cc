/*
 * Picks and builds an EGL wrapper. Without a shared context it prefers EGL 1.4 when the device
 * supports it and otherwise uses EGL 1.0, and with a context it follows that context's type.
 */
package webrtc.defaults;

import com.baidu.armvm.mciwebrtc.EglBase;
import com.baidu.armvm.mciwebrtc.EglBase10;
import com.baidu.armvm.mciwebrtc.EglBase10Impl;
import com.baidu.armvm.mciwebrtc.EglBase14;
import com.baidu.armvm.mciwebrtc.EglBase14Impl;

public final class EglBaseFactory {

    public static EglBase create(EglBase.Context sharedContext, int[] configAttributes) {
        if (sharedContext == null) {
            return EglBase14Impl.isEGL14Supported()
                    ? new EglBase14Impl(null, configAttributes)
                    : createEgl10(configAttributes);
        } else if (sharedContext instanceof EglBase14.Context) {
            EglBase14.Context egl14Context = (EglBase14.Context) sharedContext;
            return new EglBase14Impl(egl14Context.getRawContext(), configAttributes);
        } else if (sharedContext instanceof EglBase10.Context) {
            EglBase10.Context egl10Context = (EglBase10.Context) sharedContext;
            return new EglBase10Impl(egl10Context.getRawContext(), configAttributes);
        }
        throw new IllegalArgumentException("Unrecognized Context");
    }

    public static EglBase createDefault() {
        return create(null, EglBase.CONFIG_PLAIN);
    }

    public static EglBase10 createEgl10(int[] configAttributes) {
        return new EglBase10Impl(null, configAttributes);
    }

    public static int getClientVersion(int[] configAttributes) {
        // The loop stops one short of the end because each key is read together with the value
        // after it. An empty or one-element array skips the loop and yields 1.
        for (int i = 0; i < configAttributes.length - 1; ++i) {
            // 12352 is EGL_RENDERABLE_TYPE
            if (configAttributes[i] == 12352) {
                // Example: {12352, 64} returns 3, {12352, 4} returns 2, and any other value after
                // the key returns 1. Only the first match counts.
                switch (configAttributes[i + 1]) {
                case 4: // OpenGL ES 2 bit
                    return 2;
                case 64: // OpenGL ES 3 bit
                    return 3;
                default:
                    return 1;
                }
            }
        }
        // Default to V1
        return 1;
    }
}
