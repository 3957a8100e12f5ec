package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: shows the one game canvas; openLink hands an address to the platform, quit ends the
 * MIDlet.
 */
public final class GameMIDlet extends MIDlet {

    public static GameMIDlet instance;

    public GameMIDlet() {
        // openLink and quit go through this static, so they need the MIDlet constructed first.
        instance = this;
    }

    protected void startApp() {
        Display.getDisplay(this).setCurrent(GameCanvas2.getInstance());
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public static final void openLink(String url) {
        try {
            // A failed request, such as an unsupported address, is printed and otherwise ignored.
            instance.platformRequest(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void quit() {
        // notifyDestroyed does not call destroyApp, so it is called here first.
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }
}
