/*
 * Holds pause and resume details as plain public fields with no behaviour of its own. toString
 * joins every field except isStopped into one comma-separated line, for logging.
 */
package app.remote.pause;

/**
 * 暂停恢复信息数据
 */
public class PauseInfo {

    public long pauseTime;
    public int pauseErrCode;
    public int state;
    public boolean beforePauseErrCode;
    public long errTime;
    public boolean needReconnect;
    public long connectTime;
    public boolean isStopped;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("pauseTime: ").append(pauseTime);
        sb.append(", pauseErrCode: ").append(pauseErrCode);
        sb.append(", state: ").append(state);
        sb.append(", beforePauseErrCode: ").append(beforePauseErrCode);
        sb.append(", errTime: ").append(errTime);
        sb.append(", needReconnect:").append(needReconnect);
        sb.append(", connectTime: ").append(connectTime);

        return sb.toString();
    }
}
