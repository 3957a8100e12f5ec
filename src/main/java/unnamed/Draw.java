package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * SKELETON - to be written.
 */
public final class Draw {

    public static final boolean pointInRect(int px, int py, int x, int y, int w, int h) {
        return px >= x && py >= y && px < x + w && py < y + h;
    }

    public static final void drawCenteredString(Graphics g, String s, int cx, int cy) {
    }

    public static final String[] wrapText(String s, Font f, int w) {
        return new String[] {s};
    }

    public static final void log(String s) {
        System.out.println(s);
    }

    public static final ListItem emptyIcon(int w, byte n) {
        return new ListItem();
    }

    public static final void fillPanel(ScrollList list, int screenW, int total, int page) {
    }

    public static final String formatTime(long t) {
        return "";
    }

    public static final void appendWrappedText(ItemList list, String s, int w, int color) {
    }
}
