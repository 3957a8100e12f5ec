/*
 * Reuses MessageScreen's edit and send rows, but send posts the entered user name to the server's
 * invite action.
 */
package unnamed;

// 添加好友界面: 输入对方用户名后发送好友请求
public final class AddFriendScreen extends MessageScreen {

    public AddFriendScreen() {
        super("添加好友", "输入对方的用户名", "用户名", "好友请求已发送");
    }

    // 发送好友请求
    public final String[] send() {
        return App.call("invite", "name=" + text.value);
    }
}
