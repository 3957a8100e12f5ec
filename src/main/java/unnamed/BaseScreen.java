package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A full screen of the interactive layer on 240x320: a 25-pixel title bar, the content (top to
 * top + height) and a soft-key bar; the right soft key leaves the screen through resetState().
 */
public abstract class BaseScreen implements ActionListener {

    public String title;
    public int screenId;
    public Font font;
    public int left;
    public int top = 25;
    public int width = 240;
    /**
     * This gives 275 pixels. The content runs from y=25 to 300, which leaves a 20-pixel soft-key
     * bar down to 320.
     */
    public int height = 300 - top;
    public int screenWidth = 240;
    public int screenHeight = 320;
    public int spacing;
    public int gap = top;
    public int baseX;
    public int listX;
    public int contentWidth = 240;
    public Vector items = new Vector();

    public void addWidget(Widget w) {
        items.addElement(w);
        // Widgets report their actions to the screen that holds them.
        w.listener = this;
    }

    public ListPanel addTabs(String first, String second, int x, int y, int w, int h, int kind) {
        ListPanel tabs = new ListPanel();
        tabs.setBounds(x, y, w, h);
        tabs.addTab(first);
        tabs.addTab(second);
        addWidget(tabs);
        return tabs;
    }

    public void paint(Graphics g) {
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0x2A5CAA);
        g.fillRect(0, 0, screenWidth, top);
        g.setColor(0xFFFFFF);
        g.setFont(Fonts2.titleFont);
        if (title != null) {
            // Centres the title vertically in the 25-pixel bar; anchor 17 is TOP|HCENTER.
            g.drawString(title, screenWidth / 2, (top - Fonts2.titleFont.getHeight()) / 2, 17);
        }
        g.setColor(0x2A5CAA);
        g.fillRect(0, top + height, screenWidth, screenHeight - top - height);
        g.setColor(0xFFFFFF);
        g.setFont(Fonts2.normalFont);
        int y = top + height + (screenHeight - top - height - Fonts2.normalFont.getHeight()) / 2;
        g.drawString("确定", 4, y, 0);
        // Anchor 24 is TOP|RIGHT, so the label ends 4 pixels from the right edge.
        g.drawString("返回", screenWidth - 4, y, 24);
        // the widgets come last: a list that reaches into the soft-key bar is not hidden by it
        for (int i = 0; i < items.size(); i++) {
            ((Widget) items.elementAt(i)).paint(g);
            // Restored after each widget so one widget's clip cannot cut off the next.
            g.setClip(0, 0, screenWidth, screenHeight);
        }
    }

    public void update() {
        // Subclasses that override update() keep this exit only by calling super.update().
        if (GameCanvas.pressedAction == 98) {
            resetState();
        }
    }

    public void onAction(Object source, int code) {
    }

    public abstract void resetState();
}
