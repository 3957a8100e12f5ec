/*
 * The constructor alone reads the static player and caption, so both must be set before each new
 * screen; changing them later does not alter a screen already built.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// 玩家资料界面: 以 caption 为标题显示 player 已有的资料; 右软键返回
public final class ProfileScreen extends BaseScreen {

    public static PlayerInfo player;
    public static String caption;

    public Vector lines = new Vector();

    public ProfileScreen() {
        this.title = caption;
        this.font = Fonts2.normalFont;
        addLine("昵称: ", player.nickname);
        // Province and city are joined with no separator, so this line is dropped only when both
        // are empty.
        addLine("地区: ", player.province + player.city);
        addLine("签名: ", player.signature);
        addLine("最近登录: ", player.lastLogin);
        addLine("成就数: ", player.achieveText);
        addLine("成就积分: ", player.gameFeint);
    }

    // 只显示有内容的资料
    private void addLine(String label, String value) {
        // A null field would throw here, so every player field shown must be non-null.
        if (value.length() > 0) {
            lines.addElement(label + value);
        }
    }

    public final void paint(Graphics g) {
        super.paint(g);
        g.setFont(font);
        g.setColor(0);
        for (int i = 0; i < lines.size(); i++) {
            g.drawString((String)lines.elementAt(i), left + 8, top + 8 + i * (font.getHeight() + 4), 0);
        }
    }

    public final void resetState() {
        App.back();
    }
}
