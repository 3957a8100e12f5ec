/*
 * Font and spacing settings read by the layer's screens and widgets; listFont and buttonFont start
 * as the same Font object as normalFont. Both soft-key tests read GameCanvas.pressedAction, so
 * they hold only during the update that sees the key.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Fonts and spacings of the interactive layer, and its soft-key tests.
 */
public final class Fonts2 {

    public static Font normalFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static Font listFont = normalFont;
    public static Font buttonFont = normalFont;
    public static int margin = 2;
    public static int titleHeight = 20;
    public static int bottomMargin = 2;

    public static final boolean leftSoftPressed() {
        return GameCanvas.pressedAction == 99;
    }

    public static final boolean rightSoftPressed() {
        return GameCanvas.pressedAction == 98;
    }
}
