package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Small flat square of one colour (placeholder art).
 */
public final class Icon {

    public int color;
    public int width = 12;
    public int height = 12;

    public Icon(int color) {
        this.color = color;
    }

    public final void paint(Graphics g, int x, int y) {
        g.setColor(color);
        // Filled with (x, y) as its top-left corner, 12×12 unless changed.
        g.fillRect(x, y, width, height);
    }
}
