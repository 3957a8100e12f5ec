package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * SKELETON - to be written.
 */
public final class TextDraw {

    public static final void draw(Graphics g, int outline, int fill, String s, int x, int y, Font f) {
    }
}
