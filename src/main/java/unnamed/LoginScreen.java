/*
 * Keeps a row cursor from 0 to 2 that up and down move without wrapping. Fire or the left soft key
 * edits the holder of rows 0 and 1, and on row 2 starts the login thread behind the loading note.
 * paint builds the three rows from the holders, masks the password, and shows App.error below
 * them.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Login: user name and password rows edited in the phone's text box, and a 登录 row that logs in
 * on a LoginThread; a refused login shows the reason.
 */
public final class LoginScreen extends BaseScreen {

    public TextHolder nameInput = new TextHolder();
    public TextHolder passwordInput = new TextHolder();
    // 0 用户名, 1 密码, 2 登录
    private int row;

    public LoginScreen() {
        this.title = "登录";
    }

    public final void update() {
        super.update();
        // super.update runs first, so the right soft key has already called resetState before the
        // cursor keys are read.
        switch (GameCanvas.pressedAction) {
            case Canvas.UP:
                if (row > 0) {
                    row--;
                }
                break;
            case Canvas.DOWN:
                if (row < 2) {
                    row++;
                }
                break;
            case Canvas.FIRE:
            case 99:
                if (row == 0) {
                    edit(nameInput, "用户名", false);
                } else if (row == 1) {
                    edit(passwordInput, "密码", true);
                } else {
                    // The loading note also stops App.update, so no second login can start while
                    // the thread runs.
                    App.showLoading();
                    new LoginThread(this).start();
                }
                break;
        }
    }

    public final void paint(Graphics g) {
        super.paint(g);
        StringBuffer stars = new StringBuffer();
        // One star for each character, so the length shows but not the text.
        for (int i = 0; i < passwordInput.value.length(); i++) {
            stars.append('*');
        }
        String[] rows = {"用户名: " + nameInput.value, "密码: " + stars, "登录"};
        g.setFont(Fonts2.normalFont);
        for (int i = 0; i < 3; i++) {
            // Rows are 28 pixels tall at 40-pixel steps, starting 20 pixels below the title bar;
            // the third row ends at top + 128, so the error line at top + 145 sits below it.
            int y = top + 20 + i * 40;
            g.setColor(i == row ? 0x2A5CAA : 0xCCCCCC);
            g.drawRect(20, y, 200, 28);
            g.setColor(0);
            g.drawString(rows[i], 28, y + (28 - Fonts2.normalFont.getHeight()) / 2, 0);
        }
        if (App.error != null) {
            g.setColor(0xCC0000);
            g.drawString(App.error, 120, top + 145, 17);
        }
    }

    // 关闭浮层, 回到游戏
    public final void resetState() {
        SplashScreen.splashDone = true;
    }

    /**
     * Opens the phone's text box over the canvas; OK keeps the text in holder, then the canvas
     * comes back.
     */
    public static final void edit(TextHolder holder, String title, boolean password) {
        // The box allows at most 32 characters and starts from the holder's current text.
        TextBox box = new TextBox(title, holder.value, 32, password ? TextField.PASSWORD : TextField.ANY);
        box.addCommand(new Command("确定", Command.OK, 1));
        box.addCommand(new Command("取消", Command.CANCEL, 1));
        box.setCommandListener(new TextBoxListener(holder));
        Display.getDisplay(GameMIDlet.instance).setCurrent(box);
    }
}
