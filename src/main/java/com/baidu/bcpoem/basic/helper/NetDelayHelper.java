/*
 * Measures network delay to a host over TCP. It sends a generated payload three times and waits
 * for each reply, whose header must match the sent length field, then returns half of the average
 * round-trip time in milliseconds. Any failure returns -9999. getRandomString builds the payload
 * and getProtocolDataSize the 4-character length field. Every outcome is appended as a line to the
 * log file whose path comes from LocationUtils. The reads block; the thread's interrupt flag is
 * checked only between reads, and an interrupt counts as failure.
 */
package com.baidu.bcpoem.basic.helper;

import android.text.TextUtils;

import com.baidu.bcpoem.base.utils.LocationUtils;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;


import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Random;

public class NetDelayHelper {

    /**
     * size is in units of 1024 characters. deviceId and socket are written into both the payload
     * and the log line.
     */
    public static int getNetDelay(String host, int port, int size, String deviceId, String socket) {

        Rlog.d("switchLine", new StringBuilder().append("host:")
                .append(host).append(" port:")
                .append(port).append(" size:").append(size).toString());
        String socketLogPath = LocationUtils.getInstance(SingletonHolder.application).getThreeLineSwitchPath();
        // A null host or a port of -1 logs only deviceId and socket, and returns -9999 without
        // connecting.
        if (null == host || -1 == port) {
            FileUtils.writeTextToFile(deviceId + ":" + socket + "\r\n", socketLogPath);
            return -9999;
        }
        String data = null;
        try {
            // A null deviceId or socket makes getRandomString throw when it reads its length. The
            // catch below turns that into -9999.
            data = getRandomString(size, deviceId, socket);
        } catch (Exception e) {
            Rlog.d("switchLine error", e.getMessage());
            String eSb = "Exception:" + e.getMessage() + "\r\n";
            FileUtils.writeTextToFile(eSb, socketLogPath);
            return -9999;
        } catch (OutOfMemoryError error) {
            Rlog.d("switchLine error", new StringBuilder("OOM：").append(error.getMessage()).toString());
            String eSb = "Exception:" + error.getMessage() + "\r\n";
            FileUtils.writeTextToFile(eSb, socketLogPath);
            return -9999;
        }
        Rlog.d("switchLine", "send data:" + data);

        Socket socket1;
        try {
            socket1 = new Socket(host, port);
            // Disables Nagle's algorithm so each flushed write is sent at once instead of waiting
            // to be combined, which would add to the measured time.
            socket1.setTcpNoDelay(true);
        } catch (Exception e) {
            Rlog.d("switchLine error", e.getMessage());
            String eSb = "Exception:" + e.getMessage() + "\r\n";
            FileUtils.writeTextToFile(eSb, socketLogPath);
            return -9999;
        }

        OutputStream outputStream = null;
        PrintWriter printWriter = null;
        InputStream inputStream = null;
        boolean isTimeOut = false;
        long startTime = 0;
        long endTime = 0;
        // Example: size 32 gives dataSize "0032", headerSize 8 ("0000" plus the length field) and
        // bodySize 32768 bytes expected back each round.
        String dataSize = getProtocolDataSize(size);
        int headerSize = dataSize.length() + 4;
        int bodySize = size * 1024;
        try {
            outputStream = socket1.getOutputStream();
            printWriter = new PrintWriter(outputStream);
            inputStream = socket1.getInputStream();
            // 开始计时并发送三次数据
            startTime = System.currentTimeMillis();
            Rlog.d("switchLine", "startTime:" + startTime);
            // The timer spans all three rounds, including writes, header reads and body reads, so
            // the result averages them.
            for (int i = 0; i < 3; i++) {
                if (Thread.currentThread().isInterrupted()) {
                    isTimeOut = true;
                    break;
                }
                // The payload is only ASCII letters, digits and "|", so each character is one byte
                // on the wire.
                printWriter.write(data);
                printWriter.flush();
                StringBuilder receiveMsg = new StringBuilder();
                byte[] headerRead = new byte[headerSize];
                int headerTotalRead = 0;

                // One read may return fewer bytes than the header length, and an end-of-stream -1
                // is counted as 0. The loop below fetches the rest. Byte counts serve as character
                // counts, which holds for single-byte replies.
                int headerRead1 = inputStream.read(headerRead);
                headerTotalRead = headerRead1 < 0 ? 0 : headerRead1;
                receiveMsg.append(new String(headerRead).substring(0, headerTotalRead));

                // Keeps reading until the full header has arrived. End of stream marks failure and
                // leaves the header short, so the check below also fails.
                while (headerTotalRead < headerSize) {
                    if (Thread.currentThread().isInterrupted()) {
                        isTimeOut = true;
                        break;
                    }
                    byte[] _headerRead = new byte[headerSize - headerTotalRead];
                    int _headerRead1 = inputStream.read(_headerRead);
                    if (_headerRead1 < 0) {
                        isTimeOut = true;
                        break;
                    }
                    receiveMsg.append(new String(_headerRead).substring(0, _headerRead1));
                    headerTotalRead += _headerRead1;
                }
                Rlog.d("switchLine", "receive data header:" + receiveMsg.toString());
                // The reply header must be "0000" followed by exactly the length field that was
                // sent; anything else stops all rounds and counts as failure.
                if (receiveMsg.length() < headerSize
                        || !TextUtils.equals("0000", receiveMsg.substring(0, 4))
                        || !TextUtils.equals(dataSize, receiveMsg.substring(4, headerSize))) {
                    Rlog.d("switchLine", "receive data error");
                    isTimeOut = true;
                    break;
                }
                // The body must be read to its full size*1024 bytes before the next round starts,
                // but its content is never checked.
                byte[] bodyRead = new byte[bodySize];
                int bodyTotalRead = 0;

                int bodyRead1 = inputStream.read(bodyRead);
                bodyTotalRead = bodyRead1 < 0 ? 0 : bodyRead1;
                receiveMsg.append(new String(bodyRead).substring(0, bodyTotalRead));

                while (bodyTotalRead < bodySize) {
                    if (Thread.currentThread().isInterrupted()) {
                        isTimeOut = true;
                        break;
                    }
                    byte[] _bodyRead = new byte[bodySize - bodyTotalRead];
                    int _bodyRead1 = inputStream.read(_bodyRead);
                    if (_bodyRead1 < 0) {
                        isTimeOut = true;
                        break;
                    }
                    receiveMsg.append(new String(_bodyRead).substring(0, _bodyRead1));
                    bodyTotalRead += _bodyRead1;
                }
                Rlog.d("switchLine", "receive data:" + receiveMsg.toString());
            }
            // Taken after the loop even when a round broke early; in that case isTimeOut is set,
            // so these times are not used.
            endTime = System.currentTimeMillis();
            Rlog.d("switchLine", "endTime:" + endTime);
        } catch (Exception e) {
            Rlog.d("switchLine error", e.getMessage());
            String eSb = "Exception:" + e.getMessage() + "\r\n";
            FileUtils.writeTextToFile(eSb, socketLogPath);
            isTimeOut = true;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (printWriter != null) {
                    printWriter.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                // Reached on every path once the socket was opened, including failures inside the
                // rounds.
                socket1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Only a run with all three rounds complete logs its start and end times and reaches the
        // delay calculation.
        if (isTimeOut == false) {
            String eSb = "startTime:" + startTime + ";endTime:" + endTime + ":" + deviceId + ":" + socket + "\r\n";
            FileUtils.writeTextToFile(eSb, socketLogPath);

        } else {
            FileUtils.writeTextToFile("receive data error\r\n", socketLogPath);
            return -9999;
        }
        // Example: 605 ms for three rounds gives 605/3 = 201 per round, then 201/2 = 100, a
        // one-way estimate; integer division truncates both steps.
        return (int) (((endTime - startTime) / 3) / 2);
    }

    /**
     * Left-pads 1 to 3 digit values with zeros to 4 characters, e.g. 5 becomes "0005" and 128
     * becomes "0128". Values with 4 or more digits are returned unchanged, which makes the header
     * longer.
     */
    public static String getProtocolDataSize(int size) {
        String dataSize = String.valueOf(size);
        if (dataSize.length() == 3) {
            dataSize = "0" + dataSize;
        } else if (dataSize.length() == 2) {
            dataSize = "00" + dataSize;
        } else if (dataSize.length() == 1) {
            dataSize = "000" + dataSize;
        }
        return dataSize;
    }

    public static String getRandomString(int size, String deviceId, String socket) {
        //定义一个字符串（A-Z，a-z，0-9）即62位；
        String src = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        //由Random生成随机数
        Random random = new Random();
        //头部4位固定为0
        StringBuilder sb = new StringBuilder("0000");
        // The payload starts with the same 8-character header the reply must echo, followed by
        // "deviceId|socket|".
        sb.append(getProtocolDataSize(size));//数据长度
        sb.append(deviceId).append("|").append(socket).append("|");
        // Random characters fill from the prefix length up to size*1024, so everything after the
        // 8-character header totals size*1024 characters. Example: size 1, deviceId "d1", socket
        // "s" gives the 5-character prefix "d1|s|" plus 1019 random characters, 1032 in all. If
        // the prefix is already at least size*1024 long, no random characters are added.
        for (int i = deviceId.length() + socket.length() + 2; i < size * 1024; i++) {
            //将产生的随机数作为字符串的下标,生成随机字符串；
            char ch = src.charAt(random.nextInt(62));
            sb.append(ch);
        }
        return sb.toString();
    }
}
