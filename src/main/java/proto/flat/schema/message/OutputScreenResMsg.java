package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** The phone's screen (3/1): rotation (byte), width, height and fps (shorts). */
public class OutputScreenResMsg extends FlatTable {
}
