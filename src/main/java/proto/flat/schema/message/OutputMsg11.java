package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** A cloud phone event (3/11): its JSON. */
public class OutputMsg11 extends FlatTable {
}
