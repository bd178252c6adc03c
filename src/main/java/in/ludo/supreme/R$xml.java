/*
 * Holds integer identifiers for the app's XML resources as compile-time constants, numbered
 * consecutively from 0x7f150000 in alphabetical name order.
 */
package in.ludo.supreme;

public final class R$xml {
    public static final int file_paths                   = 0x7f150000;
    public static final int provider_paths               = 0x7f150001;
    public static final int standalone_badge             = 0x7f150002;
    public static final int standalone_badge_gravity_bottom_end = 0x7f150003;
    public static final int standalone_badge_gravity_bottom_start = 0x7f150004;
    public static final int standalone_badge_gravity_top_start = 0x7f150005;
    public static final int standalone_badge_offset      = 0x7f150006;
}
