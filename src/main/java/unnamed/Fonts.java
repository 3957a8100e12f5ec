package unnamed;

import javax.microedition.lcdui.Font;

/**
 * 字体常量.
 */
public final class Fonts {

    /**
     * 默认字体.
     */
    public static final Font defaultFont = Font.getFont(
            Font.FACE_SYSTEM, 0, Font.SIZE_SMALL);

    /**
     * 汉字的宽度.
     */
    public static final int cjkCharWidth = defaultFont.charWidth('字');

    /**
     * 行高.
     */
    public static final int lineHeight = defaultFont.getHeight();
}
