package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** An SMS from the phone (3/8): address, body, timestamp. */
public class OutputMsg8 extends FlatTable {
}
