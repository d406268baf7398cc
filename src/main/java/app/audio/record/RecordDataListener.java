package app.audio.record;

/**
 * 音频录制回调
 */

public interface RecordDataListener {

    /**
     * 录制音频的数据
     *
     * @param data
     *        当前录制的数据，带ADTS头的aac数据
     * @param dataType
     *        编码输出大小为2时为0，否则为1
     */
    void onRecordData(byte[] data, int dataType);

    /**
     * 开始录制回调
     * @param ok 是否成功开始录制
     */
    void onStartRecordCallback(boolean ok);


}
