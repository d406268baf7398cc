/*
 * Runs on the recorder's worker thread. It clears the queue, sets writing to end any earlier loop,
 * waits 500 ms, prunes the statistics directory and creates a file named after the current time.
 * Then it polls the queue and appends each line with a flush. The loop ends once closed or writing
 * is set, and the stream is closed afterwards.
 */
package app.webrtc.stats;

import android.text.TextUtils;
import android.util.Log;

import com.nortetec.base.util.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class StatsWriter implements Runnable {

    public final StatsRecorder statsRecorder;

    public StatsWriter(StatsRecorder statsRecorder) {
        this.statsRecorder = statsRecorder;
    }

    @Override
    public void run() {

        if (statsRecorder.queue != null) {
            // Lines queued before this thread ran are discarded.
            statsRecorder.queue.clear();
        }

        // 停止已有的写入循环
        StatsRecorder.setWriting(statsRecorder, true);
        try {
            // The pause gives an earlier loop time to see writing before this writer resets it to
            // false.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        FileOutputStream recordWriter = null;
        String path;
        if (!TextUtils.isEmpty("/sdcard/Android/media/")) {
            File dir = new File("/sdcard/Android/media/AcmeStatistics/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Old files are pruned before the new file is created, so the new file is not among
            // those removed.
            CommonUtils.removeTimeoutFile("/sdcard/Android/media/AcmeStatistics/", 500L);
            if (dir.exists()) {
                // The name has one-second resolution; FileOutputStream truncates, so two writers
                // started in the same second share one file.
                String fileName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) + "-webrtcStatics.txt";
                Log.d("testRobin", "getAbsoluteFileName fileName: " + fileName);
                path = "/sdcard/Android/media/AcmeStatistics/" + fileName;
                File file = new File(path);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                path = null;
            }
        } else {
            path = null;
        }

        if (path != null) {
            try {
                recordWriter = new FileOutputStream(new File(path));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if (recordWriter == null) {
                // On this return writing stays true, so any loop still checking it keeps stopping.
                return;
            }

            statsRecorder.writing = false;
            while (!statsRecorder.closed && !statsRecorder.writing) {
                String message;
                try {
                    // The timeout is 500 microseconds, so an idle loop rechecks closed and writing
                    // about every half millisecond.
                    message = statsRecorder.queue.poll(500, TimeUnit.MICROSECONDS);
                } catch (Exception e) {
                    // A failed poll, such as an interrupt, just retries the loop condition.
                    continue;
                }

                if (message != null && !TextUtils.isEmpty(message)) {
                    try {
                        // getBytes uses the platform default charset. Flushing after each line
                        // pushes it to the file at once.
                        recordWriter.write(message.getBytes());
                        recordWriter.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // 释放
            try {
                // Reached only after the loop ends, through closed or a newer writer setting
                // writing.
                recordWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
