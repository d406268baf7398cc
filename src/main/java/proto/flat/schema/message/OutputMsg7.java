package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** A typed SMS from the phone (3/7): address, body, timestamp. */
public class OutputMsg7 extends FlatTable {
}
