package com.baidu.armvm.webrtcsdk.protocol;

/**
 * Receives the pad's messages that ResponseDispatcher has decoded, by type: handshake (0),
 * control (1), input (2) and output (3), each with its subType and table.
 */
public interface IControl {
    void onShakeResponse(int tag, Object data);

    void onControlResponse(int tag, Object data);

    void onInputResponse(int tag, Object data);

    void onOutputResponse(int tag, Object data);
}
