package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** The handshake's kick (0/4): error code and message. */
public class ShakeAckMsg extends FlatTable {
}
