package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** An MMS from the phone (3/9): its id and path. */
public class OutputMsg9 extends FlatTable {
}
