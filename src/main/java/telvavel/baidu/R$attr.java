/*
 * Assigns fixed int ids to thirteen named attributes, running without gaps from 0x7f010000 to
 * 0x7f01000c. As compile-time constants they are copied into any class that reads them, so a
 * changed value only takes effect after those classes are recompiled.
 */
package telvavel.baidu;

public final class R$attr {
    public static final int horizontalSpacing = 0x7f010000;
    public static final int verticalSpacing = 0x7f010001;
    public static final int orientation = 0x7f010002;
    public static final int debugDraw = 0x7f010003;
    public static final int layout_newLine = 0x7f010004;
    public static final int layout_horizontalSpacing = 0x7f010005;
    public static final int layout_verticalSpacing = 0x7f010006;
    public static final int vpiIconPageIndicatorStyle = 0x7f010007;
    public static final int vpiTabPageIndicatorStyle = 0x7f010008;
    public static final int centered = 0x7f010009;
    public static final int selectedColor = 0x7f01000a;
    public static final int strokeWidth = 0x7f01000b;
    public static final int unselectedColor = 0x7f01000c;
}
