package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** A transparent message from the phone (3/0): its JSON. */
public class OutputMsg0 extends FlatTable {
}
