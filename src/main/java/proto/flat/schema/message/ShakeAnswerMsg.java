package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** The app's answer SDP (0/11). */
public class ShakeAnswerMsg extends FlatTable {
    public static int create(FlatBufferBuilder builder, int sdp) {
        builder.startTable(1);
        builder.addOffset(0, sdp, 0);
        return builder.endTable();
    }
}
