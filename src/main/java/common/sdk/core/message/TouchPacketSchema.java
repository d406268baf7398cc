package common.sdk.core.message;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * The touch message (2/200): a table of pointer count, action and a vector of points, each point
 * a struct of x, y (int) and pressure (float), 12 bytes aligned to 4.
 */
public class TouchPacketSchema {
    public static void startPointsVector(FlatBufferBuilder builder, int numElems) {
        builder.startVector(12, numElems, 4);
    }
}
