package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** The phone's offer (0/10): the SDP in its second field. */
public class ShakeConfirmMsg extends FlatTable {
}
