/*
 * Waits three seconds on its own thread after the encoder starts, then logs a timeout if the codec
 * still exists, no output arrived and the video state is still 2, which the first output buffer
 * would have moved to 3.
 */
package app.av.camera;

import com.baidu.armvm.av.AVState;
import com.baidu.armvm.av.AVUtils;

public class OutputTimeoutWatchdog implements Runnable {
    public final VideoEncoder2 encoder;

    public OutputTimeoutWatchdog(VideoEncoder2 encoder) {
        this.encoder = encoder;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!encoder.hasOutput && encoder.codec != null && AVState.getsVideoState() == 2) {
            AVUtils.handlerLog(null, "mediacodec start no output timeout, need change encode type");
        }
    }
}
