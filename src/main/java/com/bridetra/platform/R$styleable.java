/*
 * Groups attribute ids into arrays, one per styleable set, and gives each attribute its position
 * in its set's array. For example, DKFlowLayout_debugDraw is 3, which picks 2130771971 from
 * DKFlowLayout.
 */
package com.bridetra.platform;

public final class R$styleable {
    public static final int DKFlowLayout_LayoutParams_layout_horizontalSpacing = 1;
    public static final int DKFlowLayout_LayoutParams_layout_newLine = 0;
    public static final int DKFlowLayout_LayoutParams_layout_verticalSpacing = 2;
    public static final int DKFlowLayout_debugDraw = 3;
    public static final int DKFlowLayout_horizontalSpacing = 0;
    public static final int DKFlowLayout_orientation = 2;
    public static final int DKFlowLayout_verticalSpacing = 1;
    public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 1;
    public static final int[] DKFlowLayout;
    public static final int[] DKFlowLayout_LayoutParams;
    public static final int[] TextWithLine;
    public static final int[] ViewPagerIndicator;

    static {
        // Order matters: the index constants above point into these positions, so reordering an
        // array without renumbering them would read the wrong attribute.
        DKFlowLayout = new int[]{2130771968, 2130771969, 2130771970, 2130771971};
        DKFlowLayout_LayoutParams = new int[]{2130771972, 2130771973, 2130771974};
        // An empty set, so TextWithLine has no index constants.
        TextWithLine = new int[0];
        ViewPagerIndicator = new int[]{2130771975, 2130771976};
    }
}
