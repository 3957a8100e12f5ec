package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * SKELETON - to be written.
 */
public abstract class BaseScreen implements ActionListener {

    public String title;
    public int screenId;
    public Font font;
    public int left;
    public int top;
    public int width = 240;
    public int bottom;
    public int screenWidth = 240;
    public int screenHeight = 320;
    public int spacing;
    public int gap;
    public int baseX;
    public int listX;
    public int contentWidth = 240;
    public Vector items = new Vector();

    public void addWidget(Widget w) {
        items.addElement(w);
        w.listener = this;
    }

    public ListPanel addTabs(String first, String second, int x, int y, int w, int h, int kind) {
        ListPanel tabs = new ListPanel();
        addWidget(tabs);
        return tabs;
    }

    public void update() {
    }

    public void onAction(Object source, int code) {
    }

    public abstract void resetState();
}
