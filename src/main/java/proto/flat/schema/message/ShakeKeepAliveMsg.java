package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** An ICE candidate (0/13): code, line index, mid and candidate. */
public class ShakeKeepAliveMsg extends FlatTable {
    public static int create(FlatBufferBuilder builder, int code, int sdpMLineIndex, int sdpMid, int candidate) {
        builder.startTable(4);
        builder.addInt(0, code, 0);
        builder.addInt(1, sdpMLineIndex, 0);
        builder.addOffset(2, sdpMid, 0);
        builder.addOffset(3, candidate, 0);
        return builder.endTable();
    }
}
