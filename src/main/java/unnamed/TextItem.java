/*
 * TextItem is a widget holding a string, a position and a size, drawn with its optional font and
 * colour and hit-tested against a point. Pointer handling reads the shared GameCanvas pointer
 * position and sends action code 1 to the listener when that point lies inside the item's box.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextItem
    extends Widget
{
    /**
     * 0x1FF01 is a sentinel colour; drawWithBackground leaves the current Graphics colour unchanged
     * while color holds it.
     */
    public int color = 0x1FF01;
    public String text;
    public int x;
    public int y;

    public int width;

    public int height;
    public Icon icon;
    public byte state = 0;


    public TextItem()
    {
        // Only this constructor moves x to 5; the others leave x at 0.
        x = 5;

    }

    public TextItem(String text)
    {
        this.text = text;
    }

    public TextItem(int color, String text, Font font)
    {
        this.color = color;
        textFont = font;
        this.text = text;
        // Size comes from the text itself, so this constructor needs a non-null font and text.
        width = textFont.stringWidth(text);
        height = font.getHeight();
    }

    public void drawHighlighted(Graphics g)
    {
        drawWhiteText(g);
    }

    public void drawWithBackground(Graphics g)
    {
        // 0x1FF01 表示未设置颜色
        if (color != 0x1FF01) {
            g.setColor(color);
        }
        drawText(g);
    }

    public void drawText(Graphics g)
    {
        if (textFont != null) {
            g.setFont(textFont);
        }
        if (text != null) {
            // MIDP treats anchor 0 as top-left, so x and y give the text's top-left corner.
            g.drawString(text, x, y, 0);
        }
    }

    public final void drawWhiteText(Graphics g)
    {
        g.setColor(0xFFFFFF);
        drawText(g);
    }

    public void paint(Graphics g)
    {
        drawWithBackground(g);
    }

    public void fillBox(Graphics g, int color)
    {
        g.setColor(color);
        g.fillRect(x, y, width, height);
    }

    public final boolean contains(int px, int py)
    {
        // Uses the caller's point, while isPointerInside below applies the same test to the shared
        // pointer position.
        return Draw.pointInRect(px, py, x, y, width, height);
    }

    public boolean isEnabled()
    {
        return true;
    }

    public boolean isFocusable()
    {
        return true;
    }

    public void handleKeys()
    {
        if (Draw.pointInRect(GameCanvas.pointerX, GameCanvas.pointerY, x, y, width,
                   height)) {
            System.out.println("**********baseItem has pressed*********************");
            if (listener != null) {
                listener.onAction(this, 1);
            }
        }
    }

    public void onHide()
    {

    }

    public final boolean isPointerInside()
    {
        return Draw.pointInRect(GameCanvas.pointerX, GameCanvas.pointerY, x, y, width,
                           height);
    }
}
