/*
 * Serves both a message and, through AddFriendScreen, a friend request: the constructor texts name
 * the screen and its success note, and send is the request a subclass can replace. Row 0 edits the
 * text in the phone's text box, and row 1 sends it and shows the success note or App.error below.
 * The right soft key returns to the screen App saved.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// 发信息界面: 一行信息内容 (确定键打开输入框), 一行发送; 右软键返回
public class MessageScreen extends BaseScreen {

    /**
     * Must be set before the no-argument constructor runs, because that constructor reads its
     * nickname; send uses its openId.
     */
    public static PlayerInfo recipient;

    public TextHolder text = new TextHolder();
    public String note = "";
    private String header;
    private String label;
    private String sent;
    private int row;

    public MessageScreen() {
        this("发信息", "发给: " + recipient.nickname, "信息", "发送成功");
    }

    public MessageScreen(String title, String header, String label, String sent) {
        this.title = title;
        this.header = header;
        this.label = label;
        this.sent = sent;
        this.font = Fonts2.normalFont;
    }

    public final void update() {
        super.update();
        // 上下键在两行间切换, 确定键或左软键编辑内容或发送
        switch (GameCanvas.pressedAction) {
            case Canvas.UP:
            case Canvas.DOWN:
                // With only two rows, up and down both just toggle between 0 and 1; returning here
                // skips the fire case.
                row = 1 - row;
                return;
            case Canvas.FIRE:
            case 99:
                if (row == 0) {
                    LoginScreen.edit(text, label, false);
                } else {
                    // A null reply means failure, so the note shows the error that the same call
                    // stored.
                    note = send() != null ? sent : App.error;
                }
        }
    }

    // 发送信息
    public String[] send() {
        return App.call("message", "to=" + recipient.openId + "\ntext=" + text.value);
    }

    public final void paint(Graphics g) {
        super.paint(g);
        int h = font.getHeight() + 6;
        int y = top + 8;
        g.setFont(font);
        g.setColor(0);
        g.drawString(header, left + 8, y, 0);
        for (int i = 0; i < 2; i++) {
            y += h + 4;
            g.setColor(i == row ? 0x59a9de : 0xd5d5d5);
            g.fillRect(left + 4, y, width - 8, h);
            g.setColor(0);
            g.drawString(i == 0 ? label + ": " + text.value : "发送", left + 8, y + 3, 0);
        }
        g.drawString(note, left + 8, y + h + 8, 0);
    }

    public final void resetState() {
        App.back();
    }
}
