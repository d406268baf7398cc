package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** The answer to an input (2/11): its code. */
public class InputResponseMsg extends FlatTable {
}
