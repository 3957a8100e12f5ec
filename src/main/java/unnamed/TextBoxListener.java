/*
 * Only the command's type is checked, so any command of type OK, whatever its label, stores the
 * text.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

// 输入框的命令: 确定把输入的文字存入 holder, 确定和取消都回到画布
public final class TextBoxListener implements CommandListener {

    private TextHolder holder;

    public TextBoxListener(TextHolder holder) {
        this.holder = holder;
    }

    public final void commandAction(Command c, Displayable d) {
        if (c.getCommandType() == Command.OK) {
            // The cast means this listener works only when attached to a TextBox; any other
            // Displayable throws here.
            holder.value = ((TextBox) d).getString();
        }
        Display.getDisplay(GameMIDlet.instance).setCurrent(GameCanvas2.getInstance());
    }
}
