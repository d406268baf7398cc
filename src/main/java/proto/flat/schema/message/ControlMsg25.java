package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** A transparent message (1/25): type, JSON and payload. */
public class ControlMsg25 extends FlatTable {
    public static int create(FlatBufferBuilder builder, int type, int json, int payload) {
        builder.startTable(3);
        builder.addInt(0, type, 0);
        builder.addOffset(1, json, 0);
        builder.addOffset(2, payload, 0);
        return builder.endTable();
    }
}
