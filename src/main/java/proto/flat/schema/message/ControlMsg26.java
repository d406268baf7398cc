package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** A binary message (1/26): code, type and payload. */
public class ControlMsg26 extends FlatTable {
}
