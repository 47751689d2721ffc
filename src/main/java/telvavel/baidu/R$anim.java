/*
 * Gives two animation entries fixed int ids sharing the 0x7f04 prefix.
 */
package telvavel.baidu;

public final class R$anim {
	public static final int dk_pop_appear = 0x7f040000;
	public static final int dk_pop_disappear = 0x7f040001;
}
