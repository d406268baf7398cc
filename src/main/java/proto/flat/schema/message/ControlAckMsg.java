package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** The heartbeat (1/2): the sender's time in ms, and a code. */
public class ControlAckMsg extends FlatTable {
    public static int create(FlatBufferBuilder builder, int timestamp, int code) {
        builder.startTable(2);
        builder.addOffset(0, timestamp, 0);
        builder.addInt(1, code, 0);
        return builder.endTable();
    }
}
