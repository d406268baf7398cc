/*
 * Integer resource ids for two layouts, kept as constants.
 */
package app.res.ids;

public final class LayoutIds {
    public final static int default_add_layout = 0x7f0b0065;
    public final static int default_close_layout = 0x7f0b0066;
}
