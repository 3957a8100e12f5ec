/*
 * Lives in App.dialogs[1], where App sends it the keys instead of to the screen until it clears
 * that slot; confirm is the step subclasses replace.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// 删除好友确认框: 左软键或确定键删除所选好友, 右软键取消
public class DeleteConfirmDialog extends Widget {

    public FriendScreen owner;
    private String question;

    public DeleteConfirmDialog(FriendScreen owner) {
        this.owner = owner;
    }

    public final void show(String text) {
        question = text;
    }

    public final void paint(Graphics g) {
        // An 80-pixel-tall box, 20 pixels in from each side and centred vertically; on 240x320 it
        // spans y 120 to 200.
        int x = 20, y = GameCanvas.screenHeight / 2 - 40, w = GameCanvas.screenWidth - 40;
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setColor(0xd5d5d5);
        g.fillRect(x, y, w, 80);
        g.setColor(0x59a9de);
        g.drawRect(x, y, w - 1, 79);
        g.setFont(Fonts2.normalFont);
        g.setColor(0);
        Draw.drawCenteredString(g, question, x + w / 2, y + 28);
        g.drawString("确定", x + 6, y + 76, 36);
        g.drawString("取消", x + w - 6, y + 76, 40);
    }

    // 左软键或确定键确认, 右软键取消; 两者都关闭对话框
    public final void update() {
        int action = GameCanvas.pressedAction;
        if (action == 99 || action == Canvas.FIRE || action == 98) {
            // Clearing the slot closes the dialog for both outcomes; only 98, the right soft key,
            // skips confirm.
            App.dialogs[1] = null;
            if (action != 98) {
                confirm();
            }
        }
    }

    // 确认删除
    public void confirm() {
        FriendScreen.deleteFriend(owner, FriendScreen.selectedFriend);
    }
}
