/*
 * Widget is the base for drawable items: it sets an optional font when painted and turns soft-key
 * and fire input into listener callbacks that carry configurable codes. update reads the shared
 * GameCanvas action state through dispatchKey. clearKeys sets the up, down and soft-key codes to
 * -1 so that notifyListener drops them.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Widget
{
    public Font textFont;
    public boolean visible = true;

    /**
     * Private and set only here, so notifyListener returns at once for every call made with
     * keyPressed true.
     */
    private boolean ignorePressed = true;
    public int keyUp = 1;
    public int keyDown = 2;
    public int keyLeftSoft = -2;
    public int keyRightSoft = -3;
    private int keyFire = -2;
    public boolean active = true;
    public ActionListener listener;

    public void paint(Graphics g)
    {
        if (textFont != null) {
            g.setFont(textFont);
        }
    }

    public void update()
    {
        dispatchKey();
    }

    public void onHide()
    {}

    public void handleKeys()
    {
        if (Fonts2.leftSoftPressed()) {
            notifyListener(false, keyLeftSoft);
            // Returning here means only the left soft key is reported when both read as pressed.
            return;
        }
        if (Fonts2.rightSoftPressed()) {
            notifyListener(false, keyRightSoft);
        }
    }

    public void notifyListener(boolean keyPressed, int keyCode)
    {
        // Pressed events are ignored while ignorePressed is true, and nothing is sent without a
        // listener.
        if (ignorePressed && keyPressed || listener == null) {
            return;
        }
        if (keyCode != -1) {
            listener.onAction(this, keyCode);
        }
    }

    public final void dispatchKey()
    {
        int keyCode = GameCanvas.repeatAction;
        // Active widgets react to the repeating action value, and inactive ones only to the
        // pressed action value.
        if (!active) {
            keyCode = GameCanvas.pressedAction;
        }
        switch (keyCode) {
            case 99:
                notifyListener(false, keyLeftSoft);
                return;
            case 98:
                notifyListener(false, keyRightSoft);
                return;
            case Canvas.FIRE:
                notifyListener(false, keyFire);
                return;
        }

    }

    public final void clearKeys()
    {
        keyDown = keyUp = keyRightSoft = keyLeftSoft = -1;
    }

    public boolean isPointerInside()
    {
        return false;
    }
}
