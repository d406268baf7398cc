package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** The answer to a control request (1/15): its code. */
public class ControlRequestMsg extends FlatTable {
}
