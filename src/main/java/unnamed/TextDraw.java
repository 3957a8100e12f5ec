package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Outlined text: s drawn one pixel off in four directions in the outline colour, then in the fill colour.
 */
public final class TextDraw {

    public static final void draw(Graphics g, int outline, int fill, String s, int x, int y, Font f) {
        g.setFont(f);
        g.setColor(outline);
        g.drawString(s, x - 1, y, 0);
        g.drawString(s, x + 1, y, 0);
        g.drawString(s, x, y - 1, 0);
        g.drawString(s, x, y + 1, 0);
        // Fill is drawn last, on top of the four offset copies, leaving a one-pixel outline.
        g.setColor(fill);
        g.drawString(s, x, y, 0);
    }
}
