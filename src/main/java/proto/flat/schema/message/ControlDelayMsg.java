package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** The measured delay (1/3): "rtt##decode" and a code. */
public class ControlDelayMsg extends FlatTable {
    public static int create(FlatBufferBuilder builder, int time, int code) {
        builder.startTable(2);
        builder.addOffset(0, time, 0);
        builder.addInt(1, code, 0);
        return builder.endTable();
    }
}
