/*
 * Only confirm is replaced; the base dialog's drawing and key handling still close it first.
 */
package unnamed;

// 忽略好友请求确认框: 确认后删除该请求并重新加载请求列表
public final class IgnoreConfirmDialog extends DeleteConfirmDialog {

    public IgnoreConfirmDialog(FriendScreen owner) {
        super(owner);
    }

    // 确认忽略
    public final void confirm() {
        App.deleteFriend(FriendScreen.selectedFriend.openId);
        App.showLoading();
        (new RequestLoader(owner)).start();
    }
}
