/*
 * Button draws a labelled box whose look depends on style (0, 1 or 2) and on enabled, and fires
 * its listener when the shared pointer position falls inside it. Width is fixed at construction:
 * the two-argument constructor pads the text width, create pads it less, and the three-argument
 * form sets it outright. Drawing happens in drawWithBackground and drawHighlighted, which
 * ShadedItem.paint picks by focus; drawText and fillBox are empty here, so the extra calls paint
 * makes to them draw nothing.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Button
    extends ShadedItem
{
    public boolean enabled = true;
    public byte style = 0;

    public Button(String text, Font font)
    {
        this.text = text;
        textFont = font;
        int textWidth = textFont.stringWidth(text);
        // Height is the font height plus 4, e.g. a 12 px font gives 16; width is the text width
        // plus 24, so 30 px of text gives 54.
        height = textFont.getHeight() + 4;

        //文字宽度加左右空白
        width = textWidth + 10 + 10 + 4;
    }

    public final void drawText(Graphics g)
    {

    }

    public static final Button create(String text,
                                    Font font)
    {
        int textWidth = font.stringWidth(text);
        Button button = new Button(text, font);
        // Replaces the constructor's width with text width plus 8, so the same 30 px of text gives
        // 38 instead of 54.
        button.width = textWidth + 2 + 2 + 4;

        return button;
    }

    public Button(String text, Font font, int width)
    {
        this(text, font);
        this.width = width;

    }

    public final void drawWithBackground(Graphics g)
    {
        if (textFont != null) {
            g.setFont(textFont);
        }

        // Styles 0 and 2 fill the box before the text; style 1 draws only text over whatever lies
        // behind it, and any other style draws nothing.
        switch (style) {
            case 0:
            case 2:
                // The fill colour shared by styles 0 and 2.
                g.setColor(12703200);
                g.fillRect(x, y, width, height);

                // 描画 文本
                if (enabled) {
                    g.setColor(0x000000);
                } else {
                    g.setColor(0x607B8B);
                }
                // The text is centred on the box midpoint; with x 10 and width 54 the centre x is
                // 10 + 27 = 37.
                Draw.drawCenteredString(g, text, x + (width >> 1), y + (height >> 1));
                return;
            case 1:
                // 描画 文本
                if (enabled) {
                    g.setColor(0xFF8F00);
                } else {
                    g.setColor(0x607B8B);
                }
                Draw.drawCenteredString(g, text, x + (width >> 1), y + (height >> 1));

        }
    }

    public final void drawHighlighted(Graphics g)
    {
        if (textFont != null) {
            g.setFont(textFont);
        }

        // 绘制 背景
        switch (style) {
            case 0:
            case 1:

                if (enabled) {
                    g.setColor(0x3296D4);
                }
                else {
                    g.setColor(0x969696);
                }
                g.fillRect(x, y, width, height);

                // 描画 文本
                if (enabled) {
                    g.setColor(0x000000);
                }
                else {
                    g.setColor(0x607B8B);
                }

                Draw.drawCenteredString(g, text, x + (width >> 1), y + (height >> 1));
                return;
            // Style 2 shares the fill of styles 0 and 1 and differs only in drawing enabled text
            // white instead of black.
            case 2:

                if (enabled) {
                    g.setColor(0x3296D4);
                } else {
                    g.setColor(0x969696);
                }

                g.fillRect(x, y, width, height);

                // 描画 文本
                if (enabled) {
                    g.setColor(0xFFFFFF);;
                } else {
                    g.setColor(0x607B8B);//禁用时

                }
                Draw.drawCenteredString(g, text, x + (width >> 1), y + (height >> 1));
        }
    }

    public final void fillBox(Graphics g, int color)
    {

    }

    public final void handleKeys()
    {
        if (Draw.pointInRect(GameCanvas.pointerX, GameCanvas.pointerY, x, y, width,
                   height)) {
            System.out.println("**********button has pressed*********************");
            if (listener != null) {
                listener.onAction(this, 1);
            }
        }
    }

}
