/*
 * Assigns fixed int ids to thirty-eight named color entries, which together fill 0x7f060000
 * through 0x7f060025 once each, although the declaration order does not follow the ids. Being
 * compile-time constants, the values are inlined into referencing classes, so any change needs
 * those classes rebuilt. The hex in a name does not set anything; the int only identifies an
 * entry.
 */
package telvavel.baidu;

public final class R$color{
    public static final int dk_transparent = 0x7f060000;
    public static final int dk_gamesdk_white = 0x7f060001;
    public static final int dk_gamesdk_black = 0x7f060002;
    public static final int dk_gamesdk_orange = 0x7f060003;
    public static final int dk_gamesdk_yellow = 0x7f060004;
    public static final int dk_gamesdk_gray = 0x7f060005;
    public static final int dk_bg = 0x7f060006;
    public static final int dk_color_000000 = 0x7f060007;
    public static final int dk_color_333333 = 0x7f060008;
    public static final int dk_color_cc3300 = 0x7f060009;
    public static final int dk_color_999999 = 0x7f06000a;
    public static final int dk_color_666666 = 0x7f06000b;
    public static final int dk_color_d0d0d0 = 0x7f06000c;
    public static final int dk_color_c0c1c2 = 0x7f06000d;
    public static final int dk_color_2764af = 0x7f06000e;
    public static final int dk_color_5c5c5c = 0x7f06000f;
    public static final int dk_color_838383 = 0x7f060010;
    public static final int dk_color_fdf2db = 0x7f060011;
    public static final int dk_color_0066cc = 0x7f060012;
    /**
     * The id jumps from 0x7f060012 to 0x7f060014 here, because 0x7f060013 is held by
     * dk_color_ff3300 further down. Likewise 0x7f060016 is declared after 0x7f060017, so reading
     * the ids in declaration order is misleading.
     */
    public static final int dk_color_f6f6f6 = 0x7f060014;
    public static final int dk_color_9c9c9c = 0x7f060015;
    public static final int dk_color_61B11F = 0x7f060017;
    public static final int dk_color_e38c04 = 0x7f060016;
    public static final int dk_color_ff3300 = 0x7f060013;
    public static final int dk_color_fd711d = 0x7f060018;
    public static final int dk_color_ff6e04 = 0x7f060019;
    public static final int dk_color_CEF6FE = 0x7f06001a;
    public static final int vpi__background_holo_dark = 0x7f06001b;
    public static final int vpi__background_holo_light = 0x7f06001c;
    public static final int vpi__bright_foreground_holo_dark = 0x7f06001d;
    public static final int vpi__bright_foreground_holo_light = 0x7f06001e;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f06001f;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f060020;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f060021;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f060022;
    /**
     * The same name also exists in R$drawable with id 0x7f020111. Only the int reaches the caller,
     * so the two cannot be told apart by name at the call site.
     */
    public static final int dk_suspension_text_color_selector = 0x7f060023;
    public static final int dk_vpi_light_theme = 0x7f060025;
    public static final int dk_vpi_dark_theme = 0x7f060024;
}
