package app.protocol.dispatch;

import lib.flat.table.FlatTable;

import app.protocol.flat.message.ControlAvFmtResponse;
import app.protocol.flat.message.ControlDelayResponse;
import app.protocol.flat.message.ControlResponse102;
import app.protocol.flat.message.ControlResponse14;
import app.protocol.flat.message.ControlResponse15;
import app.protocol.flat.message.ControlResponse2;
import app.protocol.flat.message.ControlResponse24;
import app.protocol.flat.message.ControlResponse25;
import app.protocol.flat.message.ControlResponse26;
import app.protocol.flat.message.ControlResponse5;
import app.protocol.flat.message.InputResponse11;
import app.protocol.flat.message.OutputResponse0;
import app.protocol.flat.message.OutputResponse11;
import app.protocol.flat.message.OutputResponse4;
import app.protocol.flat.message.OutputResponse5;
import app.protocol.flat.message.OutputResponse7;
import app.protocol.flat.message.OutputResponse8;
import app.protocol.flat.message.OutputResponse9;
import app.protocol.flat.message.OutputScreenResResponse;
import app.protocol.flat.message.ShakeResponse1;
import app.protocol.flat.message.ShakeResponse10;
import app.protocol.flat.message.ShakeResponse12;
import app.protocol.flat.message.ShakeResponse13;
import app.protocol.flat.message.ShakeResponse14;
import app.protocol.flat.message.ShakeResponse4;


import com.baidu.armvm.webrtcsdk.log.Rlog;
import com.baidu.armvm.webrtcsdk.protocol.IControl;
import com.nortetec.base.util.CommonUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Splits one framed message into a typed table by type and subType and forwards it to the control.
 * Unknown types, unknown subTypes and malformed payloads are dropped without error.
 */
public class ResponseDispatcher {
    /**
     * This may be null or replaced at any time. It is read at each forward, so a dispatch before
     * setControl decodes the message but delivers nothing.
     */
    public IControl control;

    public void setControl(IControl control) {
        this.control = control;
    }

    // Header: type (1 byte), subType (1 byte), little-endian payload length (4 bytes)
    public final void dispatch(byte[] data) {
        // Six bytes is the header alone, so a message must carry at least one payload byte to be
        // looked at.
        if (data == null || data.length <= 6) {
            return;
        }

        byte type = data[0];
        // The subType is masked to 0..255, while the type stays a signed byte and matches only 0x0
        // to 0x3.
        int subType = data[1] & 0xff;
        byte[] dataLenByte = new byte[4];
        System.arraycopy(data, 2, dataLenByte, 0, dataLenByte.length);

        int dataLen = CommonUtils.bytes2IntLE(dataLenByte);
        // A declared length larger than the received bytes is cut to what actually arrived. For
        // example, 20 bytes received with a declared length of 100 gives 14. A length whose high
        // bit is set decodes as negative, skips this clamp and is dropped by the check below.
        if (dataLen >= data.length - 6) {
            dataLen = data.length - 6;
        }
        // Zero or negative lengths dispatch nothing, so a header-only message never reaches the
        // control.
        if (dataLen > 0) {
            byte[] msgBuffer = new byte[dataLen];
            System.arraycopy(data, 6, msgBuffer, 0, msgBuffer.length);
            ByteBuffer buffer = ByteBuffer.wrap(msgBuffer);
            // The probe reads from a duplicate, so the buffer's position stays at 0 and every case
            // below reads the same root offset again from the start of the payload.
            if (!hasValidRootTable(buffer)) {
                return;
            }

            FlatTable bb = null;
            switch (type) {
                case 0x3:
                    if (buffer == null) return;
                    switch (subType) {
                        case 0:
                            bb = new OutputResponse0();
                            // Operands evaluate left to right, so position() is read after readInt
                            // returns and includes any advance it made. Each message keeps a
                            // reference to a buffer over a fresh per-call copy, so handlers may
                            // hold it after dispatch returns.
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 1: {
                            bb = new OutputScreenResResponse();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            // The table is already built before this block, so a bad field offset
                            // that throws here only loses the log line, not the forward below.
                            try {
                                // A field offset of 0 means the field is absent. The defaults
                                // 1280, 720 and 60 appear only in the log text and are not written
                                // into the message.
                                int rotationOffset = bb.fieldOffset(4);
                                int widthOffset = bb.fieldOffset(6);
                                int heightOffset = bb.fieldOffset(8);
                                int fpsOffset = bb.fieldOffset(10);
                                Rlog.i("BaseProtocol", String.format("handleOutputScreenRes rotation: %d, w:%d, h:%d, fps:%d",
                                        rotationOffset != 0 ? bb.byteBuffer.get(rotationOffset + bb.tablePos) : (byte) 0,
                                        widthOffset != 0 ? bb.byteBuffer.getShort(widthOffset + bb.tablePos) & 0xffff : 1280,
                                        heightOffset != 0 ? bb.byteBuffer.getShort(heightOffset + bb.tablePos) & 0xffff : 720,
                                        fpsOffset != 0 ? bb.byteBuffer.getShort(fpsOffset + bb.tablePos) & 0xffff : 60));
                            } catch (Exception e) {
                                // a failed log line must not stop the dispatch
                            }
                            break;
                        }
                        case 8:
                            bb = new OutputResponse8();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 4:
                            bb = new OutputResponse4();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 5:
                            bb = new OutputResponse5();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 7:
                            bb = new OutputResponse7();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 11:
                            bb = new OutputResponse11();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 9:
                            bb = new OutputResponse9();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                    }
                    // An unlisted subType leaves bb null, and a null control drops the message.
                    // Either way it is ignored silently.
                    if (bb != null && control != null) {
                        control.onOutputResponse(subType, bb);
                    }
                    break;
                case 0x1:
                    if (buffer == null) return;
                    switch (subType) {
                        case 3: {
                            bb = new ControlDelayResponse();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            try {
                                // The time field is read as a string only when present. An absent
                                // field logs as null.
                                int timeOffset = bb.fieldOffset(4);
                                Rlog.i("BaseProtocol", String.format("ControlDelayR MSG_CONTROL_DELAY_R, time:%s",
                                        timeOffset != 0 ? bb.readString(timeOffset + bb.tablePos) : null));
                            } catch (Exception e) {
                                // a failed log line must not stop the dispatch
                            }
                            break;
                        }
                        case 2:
                            bb = new ControlResponse2();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 7: {
                            ControlAvFmtResponse avFmt = new ControlAvFmtResponse();
                            avFmt.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            avFmt.byteBuffer = buffer;
                            try {
                                int codeOffset = avFmt.fieldOffset(4);
                                int code = codeOffset != 0 ? avFmt.byteBuffer.getInt(codeOffset + avFmt.tablePos) : 0;
                                Rlog.i("BaseProtocol", String.format("handleControlAVFmtR, code:%d, afmt:%d, achannel:%d, asmprate:%d, abitrate:%d, vfmt:%d, vwidth:%d, vheight:%d, vfps:%d, vbitrate:%d, vbitmode:%d",
                                        code,
                                        avFmt.afmt(),
                                        avFmt.achannel(),
                                        avFmt.asmprate(),
                                        avFmt.abitrate(),
                                        avFmt.vfmt(),
                                        avFmt.vwidth(),
                                        avFmt.vheight(),
                                        avFmt.vfps(),
                                        avFmt.vbitrate(),
                                        readVbitmode(avFmt)));
                            } catch (Exception e) {
                                // a failed log line must not stop the dispatch
                            }
                            // This assignment comes after the logging block, so the message is
                            // forwarded even when logging it throws.
                            bb = avFmt;
                            break;
                        }
                        case 24:
                            bb = new ControlResponse24();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 14:
                            bb = new ControlResponse14();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 25:
                            bb = new ControlResponse25();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 26:
                            bb = new ControlResponse26();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 15:
                            bb = new ControlResponse15();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 102:
                            bb = new ControlResponse102();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 5:
                            bb = new ControlResponse5();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                    }
                    if (bb != null && control != null) {
                        control.onControlResponse(subType, bb);
                    }
                    break;
                case 0x2:
                    if (buffer == null) return;
                    // Only subType 11 is decoded for this type. Every other input subType is
                    // dropped.
                    InputResponse11 k = null;
                    switch (subType) {
                        case 11:
                            k = new InputResponse11();
                            k.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            k.byteBuffer = buffer;
                            break;
                    }
                    if (k != null && control != null) {
                        control.onInputResponse(subType, k);
                    }
                    break;
                // Type 0x0 responses go to onShakeResponse with the raw subType.
                case 0x0:
                    if (buffer == null) return;
                    switch (subType) {
                        case 4:
                            bb = new ShakeResponse4();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 10:
                            bb = new ShakeResponse10();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 13:
                            bb = new ShakeResponse13();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 1:
                            bb = new ShakeResponse1();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 12:
                            bb = new ShakeResponse12();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                        case 14:
                            bb = new ShakeResponse14();
                            bb.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            bb.byteBuffer = buffer;
                            break;
                    }
                    if (bb != null && control != null) {
                        control.onShakeResponse(subType, bb);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // the root table position must leave room for its 4-byte vtable offset inside the payload
    private static boolean hasValidRootTable(ByteBuffer buffer) {
        // A payload of 1 to 3 bytes passes the length check above but cannot hold the 4-byte root
        // offset.
        if (buffer.remaining() < 4) {
            return false;
        }
        ByteBuffer probe = buffer.duplicate();
        int tablePos = probe.order(ByteOrder.LITTLE_ENDIAN).getInt(probe.position()) + probe.position();
        // Negative offsets and offsets too close to the end are rejected. For a 14-byte payload,
        // the highest accepted table position is 10.
        return tablePos >= 0 && tablePos <= buffer.limit() - 4;
    }

    // vbitmode is stored at vtable offset 30 and defaults to 0
    private static int readVbitmode(ControlAvFmtResponse avFmt) {
        // A zero slot means the writer omitted the field, which then reads as 0 like the code
        // field.
        int vbitmodeOffset = avFmt.fieldOffset(30);
        return vbitmodeOffset != 0 ? avFmt.byteBuffer.getInt(vbitmodeOffset + avFmt.tablePos) : 0;
    }
}
