package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** A control result (1/102): code and result. */
public class ControlMsg102 extends FlatTable {
}
