package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** The phone's volume (3/4), a float. */
public class OutputMsg4 extends FlatTable {
}
