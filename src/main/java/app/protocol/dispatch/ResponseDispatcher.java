package app.protocol.dispatch;

import lib.flat.table.FlatTable;

import proto.flat.schema.message.ControlAvFormatMsg;
import proto.flat.schema.message.ControlDelayMsg;
import proto.flat.schema.message.ControlMsg102;
import proto.flat.schema.message.ControlStateMsg;
import proto.flat.schema.message.ControlRequestMsg;
import proto.flat.schema.message.ControlAckMsg;
import proto.flat.schema.message.ControlMsg24;
import proto.flat.schema.message.ControlMsg25;
import proto.flat.schema.message.ControlMsg26;
import proto.flat.schema.message.ControlCapabilityMsg;
import proto.flat.schema.message.InputResponseMsg;
import proto.flat.schema.message.OutputMsg0;
import proto.flat.schema.message.OutputMsg11;
import proto.flat.schema.message.OutputMsg4;
import proto.flat.schema.message.SetClipperMsg;
import proto.flat.schema.message.OutputMsg7;
import proto.flat.schema.message.OutputMsg8;
import proto.flat.schema.message.OutputMsg9;
import proto.flat.schema.message.OutputScreenResMsg;
import proto.flat.schema.message.MessageTable;
import proto.flat.schema.message.ShakeConfirmMsg;
import proto.flat.schema.message.ShakeAnswerMsg;
import proto.flat.schema.message.ShakeKeepAliveMsg;
import proto.flat.schema.message.ShakeAckMsg;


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

            FlatTable table = null;
            switch (type) {
                case 0x3:
                    if (buffer == null) return;
                    switch (subType) {
                        case 0:
                            table = new OutputMsg0();
                            // Operands evaluate left to right, so position() is read after readInt
                            // returns and includes any advance it made. Each message keeps a
                            // reference to a buffer over a fresh per-call copy, so handlers may
                            // hold it after dispatch returns.
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 1: {
                            table = new OutputScreenResMsg();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            // The table is already built before this block, so a bad field offset
                            // that throws here only loses the log line, not the forward below.
                            try {
                                // A field offset of 0 means the field is absent. The defaults
                                // 1280, 720 and 60 appear only in the log text and are not written
                                // into the message.
                                int rotationOffset = table.fieldOffset(4);
                                int widthOffset = table.fieldOffset(6);
                                int heightOffset = table.fieldOffset(8);
                                int fpsOffset = table.fieldOffset(10);
                                Rlog.i("BaseProtocol", String.format("handleOutputScreenRes rotation: %d, w:%d, h:%d, fps:%d",
                                        rotationOffset != 0 ? table.byteBuffer.get(rotationOffset + table.tablePos) : (byte) 0,
                                        widthOffset != 0 ? table.byteBuffer.getShort(widthOffset + table.tablePos) & 0xffff : 1280,
                                        heightOffset != 0 ? table.byteBuffer.getShort(heightOffset + table.tablePos) & 0xffff : 720,
                                        fpsOffset != 0 ? table.byteBuffer.getShort(fpsOffset + table.tablePos) & 0xffff : 60));
                            } catch (Exception e) {
                                // a failed log line must not stop the dispatch
                            }
                            break;
                        }
                        case 8:
                            table = new OutputMsg8();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 4:
                            table = new OutputMsg4();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 5:
                            table = new SetClipperMsg();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 7:
                            table = new OutputMsg7();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 11:
                            table = new OutputMsg11();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 9:
                            table = new OutputMsg9();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                    }
                    // An unlisted subType leaves table null, and a null control drops the message.
                    // Either way it is ignored silently.
                    if (table != null && control != null) {
                        control.onOutputResponse(subType, table);
                    }
                    break;
                case 0x1:
                    if (buffer == null) return;
                    switch (subType) {
                        case 3: {
                            table = new ControlDelayMsg();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            try {
                                // The time field is read as a string only when present. An absent
                                // field logs as null.
                                int timeOffset = table.fieldOffset(4);
                                Rlog.i("BaseProtocol", String.format("ControlDelayR MSG_CONTROL_DELAY_R, time:%s",
                                        timeOffset != 0 ? table.readString(timeOffset + table.tablePos) : null));
                            } catch (Exception e) {
                                // a failed log line must not stop the dispatch
                            }
                            break;
                        }
                        case 2:
                            table = new ControlAckMsg();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 7: {
                            ControlAvFormatMsg avFmt = new ControlAvFormatMsg();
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
                            table = avFmt;
                            break;
                        }
                        case 24:
                            table = new ControlMsg24();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 14:
                            table = new ControlStateMsg();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 25:
                            table = new ControlMsg25();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 26:
                            table = new ControlMsg26();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 15:
                            table = new ControlRequestMsg();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 102:
                            table = new ControlMsg102();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 5:
                            table = new ControlCapabilityMsg();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                    }
                    if (table != null && control != null) {
                        control.onControlResponse(subType, table);
                    }
                    break;
                case 0x2:
                    if (buffer == null) return;
                    // Only subType 11 is decoded for this type. Every other input subType is
                    // dropped.
                    InputResponseMsg inputMsg = null;
                    switch (subType) {
                        case 11:
                            inputMsg = new InputResponseMsg();
                            inputMsg.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            inputMsg.byteBuffer = buffer;
                            break;
                    }
                    if (inputMsg != null && control != null) {
                        control.onInputResponse(subType, inputMsg);
                    }
                    break;
                // Type 0x0 responses go to onShakeResponse with the raw subType.
                case 0x0:
                    if (buffer == null) return;
                    switch (subType) {
                        case 4:
                            table = new ShakeAckMsg();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 10:
                            table = new ShakeConfirmMsg();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 13:
                            table = new ShakeKeepAliveMsg();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 1:
                            table = new MessageTable();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 12:
                            table = new ShakeAnswerMsg();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                        case 14:
                            table = new ShakeKeepAliveMsg();
                            table.tablePos = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position();
                            table.byteBuffer = buffer;
                            break;
                    }
                    if (table != null && control != null) {
                        control.onShakeResponse(subType, table);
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
    private static int readVbitmode(ControlAvFormatMsg avFmt) {
        // A zero slot means the writer omitted the field, which then reads as 0 like the code
        // field.
        int vbitmodeOffset = avFmt.fieldOffset(30);
        return vbitmodeOffset != 0 ? avFmt.byteBuffer.getInt(vbitmodeOffset + avFmt.tablePos) : 0;
    }
}
