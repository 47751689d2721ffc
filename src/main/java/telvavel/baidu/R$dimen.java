/*
 * Assigns fixed int ids to seventeen named size entries, running without gaps from 0x7f070000 to
 * 0x7f070010.
 */
package telvavel.baidu;

public final class R$dimen {
    public static final int titlebar_text_size = 0x7f070000;
    public static final int text_size_10_sp = 0x7f070001;
    public static final int text_size_12_sp = 0x7f070002;
    public static final int text_size_14_sp = 0x7f070003;
    public static final int text_size_16_sp = 0x7f070004;
    public static final int text_size_18_sp = 0x7f070005;
    public static final int text_size_20_sp = 0x7f070006;
    public static final int text_size_22_sp = 0x7f070007;
    public static final int text_size_24_sp = 0x7f070008;

    /**
     * The _dp group continues the sequence right after text_size_24_sp (0x7f070008), so each size
     * from 10 to 24 appears twice, and each _dp id is eight above its _sp twin, for example 10:
     * 0x7f070001 and 0x7f070009.
     */
    public static final int text_size_10_dp = 0x7f070009;
    public static final int text_size_12_dp = 0x7f07000a;
    public static final int text_size_14_dp = 0x7f07000b;
    public static final int text_size_16_dp = 0x7f07000c;
    public static final int text_size_18_dp = 0x7f07000d;
    public static final int text_size_20_dp = 0x7f07000e;
    public static final int text_size_22_dp = 0x7f07000f;
    public static final int text_size_24_dp = 0x7f070010;
}
