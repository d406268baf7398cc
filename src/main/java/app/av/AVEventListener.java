/*
 * Callbacks that pass typed data buffers out of the AV layer and report logs, errors and
 * permission requests.
 */
package app.av;

public interface AVEventListener {
    public void sendAVData(int msgType, int subType, byte[] data);
    public void log(String msg);
    public void log(Exception e, String msg);
    public void onErr(String msg);
    void onRequestPermission(String per);
}
