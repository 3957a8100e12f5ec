package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * SKELETON - to be written.
 */
public final class TextUtil {

    public static final void drawRegion(Graphics g, int x, int y, int w, int h, Image img, int srcX, int srcY) {
    }

    public static final String[] splitLines(String s, Font f, int maxW) {
        return new String[] {s};
    }

    public static final void drawLines(Graphics g, String[] lines, Font f, int x, int top, int lineStep, int h,
            int scrollY, int c1, int c2, int c3, int c4) {
    }

    public static final void drawDigits(Graphics g, Image strip, int value, int x, int y, int digitW, int digitH,
            int align, boolean pad) {
    }
}
