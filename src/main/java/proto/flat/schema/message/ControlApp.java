package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** The app to control (1/4): app type, control info and time. */
public class ControlApp extends FlatTable {
    public static int createControlApp(FlatBufferBuilder builder, int appType, int controlInfo, int timeStamp) {
        builder.startTable(3);
        builder.addOffset(0, appType, 0);
        builder.addOffset(1, controlInfo, 0);
        builder.addInt(2, timeStamp, 0);
        return builder.endTable();
    }
}
