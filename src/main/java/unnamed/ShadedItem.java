/*
 * ShadedItem draws a text item over a filled box, grey when unfocused and blue when focused. paint
 * picks the path by focused and calls drawText again after either one. fillBox ignores its color
 * argument and always fills the fixed blue.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ShadedItem
    extends TextItem
{
    public boolean focused;

    public void drawWithBackground(Graphics g)
    {
        g.setColor(0xd5d5d5);
        g.fillRect(x, y, width, height);
        drawText(g);
    }

    public void drawHighlighted(Graphics g)
    {
        g.setColor(0x59a9de);
        g.fillRect(x,y,width,height);
        drawText(g);
    }

    public void fillBox(Graphics g, int color)
    {
        g.setColor(0x59a9de);
        g.fillRect(x, y, width, height);
    }

    public final void paint(Graphics g)
    {
        if (focused) {
            fillBox(g, color);
            drawHighlighted(g);
            drawText(g);
        }else {
            drawWithBackground(g);
            drawText(g);
        }
    }

}
