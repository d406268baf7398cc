package proto.flat.schema.message;

import lib.flat.table.FlatTable;

/** The phone's capability answer (1/5): its code. */
public class ControlCapabilityMsg extends FlatTable {
}
