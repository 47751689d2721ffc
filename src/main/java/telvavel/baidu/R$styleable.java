/*
 * Pairs attribute arrays with index constants. Each int array lists attribute identifiers, and
 * each constant named after an array holds a position within that array. For example,
 * DKFlowLayout_orientation is 2, which selects DKFlowLayout[2], 0x7f010002. The array values
 * continue from one array to the next: DKFlowLayout ends at 0x7f010003 and
 * DKFlowLayout_LayoutParams starts at 0x7f010004.
 */
package telvavel.baidu;

public final class R$styleable {
    /**
     * Four entries, indexed 0 to 3 by the four DKFlowLayout constants below. The index order does
     * not follow the alphabetical order of the names.
     */
    public static final int[] DKFlowLayout = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003 };
    /**
     * Three entries, indexed 0 to 2 by the three LayoutParams constants.
     */
    public static final int[] DKFlowLayout_LayoutParams = { 0x7f010004, 0x7f010005, 0x7f010006 };
    public static final int DKFlowLayout_LayoutParams_layout_horizontalSpacing = 1;
    public static final int DKFlowLayout_LayoutParams_layout_newLine = 0;
    public static final int DKFlowLayout_LayoutParams_layout_verticalSpacing = 2;
    public static final int DKFlowLayout_debugDraw = 3;
    public static final int DKFlowLayout_horizontalSpacing = 0;
    public static final int DKFlowLayout_orientation = 2;
    public static final int DKFlowLayout_verticalSpacing = 1;

    /**
     * An empty array, so it has no index constants.
     */
    public static final int[] TextWithLine = {};
    /**
     * Two entries, continuing at 0x7f010007 and indexed by the two constants below.
     */
    public static final int[] ViewPagerIndicator = { 0x7f010007, 0x7f010008 };
    public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 1;

}
