/*
 * Panel is a container widget holding a screen-relative clip rectangle chosen by a layout kind, an
 * inner content rectangle derived from it, and a list of child widgets. paint lets a subclass draw
 * its own content through drawContent, then clips to the panel and paints the children in list
 * order, so later children draw over earlier ones. isPointerInside tests the content rectangle,
 * not the clip rectangle.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Panel
    extends Widget
{
    public Vector children;
    public int clipWidth;
    public int clipHeight;
    public int clipX;
    public int clipY;
    public int contentX;
    public int contentY;
    public int contentWidth;
    public int contentHeight;
    private String title;

    public Panel()
    {
        children = new Vector();
        layout((byte) 0);
    }

    public final void layout(byte kind)
    {
        int width = GameCanvas.screenWidth;
        int height = GameCanvas.screenHeight;

        // Kinds other than 0, 1, 4, 5 and 6 leave the clip rectangle as it was and only recompute
        // the content area.
        switch (kind) {
            case 0:
                clipX = clipY = 0;
                clipWidth = width;
                clipHeight = height;
                break;
            case 1:
                // On screens 220 px wide or less this scales the current clipWidth, not the screen
                // width; on a 240x320 screen kind 1 gives a 160x106 box at (40, 107).
                clipWidth = width > 220 ? 2 * width / 3 : clipWidth * 4 / 5;
                clipHeight = height > 300 ? height / 3 : height / 2;
                clipX = (width - clipWidth) >> 1;
                clipY = (height - clipHeight) >> 1;
                break;

            case 4:
                clipWidth = 8 * width / 9;
                clipHeight = 3 * height / 5;
                clipX = (width - clipWidth) >> 1;
                clipY = (height - clipHeight) / 3;
                break;
            case 5:
                clipWidth = width;
                clipHeight = height - 50;
                clipX = 0;
                clipY = 25;
                break;
            case 6:
                clipWidth = width;
                clipHeight = 150;
                clipX = (width - clipWidth) >> 1;
                clipY = (height - clipHeight) / 3;
        }

        // title is cleared right before the test, so the content area always takes the untitled
        // inset: one border pixel plus Fonts2.margin at top and bottom, and one pixel at each
        // side.
        title = null;
        if (title != null) {
            contentY = clipY + Fonts2.titleHeight;
            contentHeight = (clipHeight - Fonts2.titleHeight - 1 - Fonts2.bottomMargin);
        }
        else {
            contentY = clipY + 1 + Fonts2.margin;
            contentHeight = (clipHeight - 1 - 1 - Fonts2.margin - Fonts2.margin);
        }
        contentX = clipX + 1;
        contentWidth = clipWidth - 2;
    }

    public void drawContent(Graphics g)
    {}

    public void paint(Graphics g)
    {
        drawContent(g);
        g.setClip(clipX, clipY, clipWidth, clipHeight);

        for (int i = 0; i < children.size(); i++) {
            Widget item = (Widget) children.elementAt(i);
            item.paint(g);
        }
    }

    public final boolean isPointerInside()
    {
        return Draw.pointInRect(GameCanvas.pointerX, GameCanvas.pointerY, contentX, contentY,
                           contentWidth, contentHeight);
    }
}
