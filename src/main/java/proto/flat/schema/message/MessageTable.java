package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** The answer to the online handshake (0/1): code, and the encode types accepted in field 24. */
public class MessageTable extends FlatTable {
}
