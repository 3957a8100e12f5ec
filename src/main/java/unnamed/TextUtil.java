package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing helpers: a clipped region of an image, text wrapped to lines, and numbers from a digit strip.
 */
public final class TextUtil {

    /**
     * Draws the w by h part of img that starts at srcX, srcY, with its top-left at x, y.
     */
    public static final void drawRegion(Graphics g, int x, int y, int w, int h, Image img, int srcX, int srcY) {
        int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
        g.clipRect(x, y, w, h);
        // Shifting by the source offset puts pixel srcX, srcY at x, y; srcX 30 draws the image
        // from x - 30.
        g.drawImage(img, x - srcX, y - srcY, 0);
        g.setClip(clipX, clipY, clipW, clipH);
    }

    /**
     * Breaks s at '\n' and wherever the next character would pass maxW; text without spaces breaks
     * between any two characters.
     */
    public static final String[] splitLines(String s, Font f, int maxW) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // A non-empty line is required before breaking, so a character wider than maxW still
            // gets a line of its own.
            if (c == '\n' || line.length() > 0 && f.stringWidth(line.toString()) + f.charWidth(c) > maxW) {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            if (c != '\n') {
                line.append(c);
            }
        }
        // The last line is always added: an empty s gives one empty line, a trailing '\n' an empty
        // last line.
        lines.addElement(line.toString());
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /**
     * Draws line i at y = top + scrollY + i * lineStep in colour c1, only where y lies in the view
     * from top to top + h.
     */
    public static final void drawLines(Graphics g, String[] lines, Font f, int x, int top, int lineStep, int h,
            int scrollY, int c1, int c2, int c3, int c4) {
        g.setFont(f);
        g.setColor(c1);
        for (int i = 0; i < lines.length; i++) {
            int y = top + scrollY + i * lineStep;
            if (y >= top && y < top + h) {
                g.drawString(lines[i], x, y, 0);
            }
        }
    }

    /**
     * Draws the decimal digits of value from x rightwards; digit d is the cell at d * digitW in strip.
     */
    public static final void drawDigits(Graphics g, Image strip, int value, int x, int y, int digitW, int digitH,
            int align, boolean pad) {
        String digits = String.valueOf(value);
        for (int i = 0; i < digits.length(); i++) {
            // Value 305 with digitW 8 draws the cells at 24, 0 and 40 to x, x + 8 and x + 16.
            drawRegion(g, x + i * digitW, y, digitW, digitH, strip, (digits.charAt(i) - '0') * digitW, 0);
        }
    }
}
