package proto.flat.schema.message;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.flat.table.FlatTable;

/** A joystick input (2/1). */
public class JoystickInputMsg extends FlatTable {
    public static int create(FlatBufferBuilder builder, int flag, int x, int y, int width, short height, short absWidth, short absHeight, short eventType) {
        builder.startTable(8);
        builder.addInt(0, flag, 0);
        builder.addInt(1, x, 0);
        builder.addInt(2, y, 0);
        builder.addInt(3, width, 0);
        builder.addShort(4, height, 0);
        builder.addShort(5, absWidth, 0);
        builder.addShort(6, absHeight, 0);
        builder.addShort(7, eventType, 0);
        return builder.endTable();
    }
}
