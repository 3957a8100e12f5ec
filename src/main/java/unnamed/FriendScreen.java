/*
 * Shows the player's friends and incoming friend requests as two paged, scrollable lists that a
 * tab bar switches between, with an add-friend button above them. update moves key focus between
 * the button, the tabs and whichever list is active. onAction reacts to the button, to tab changes
 * and to the action chosen inside a row. Each list is built from a Vector filled by loadFriendPage
 * or loadRequestPage, which read App.pageCount and App.currentPage right after fetching. Page
 * turns, accepts and deletions reload on a separate thread that starts after App.showLoading.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

// 好友界面
public final class FriendScreen extends BaseScreen {

    /**
     * requestList stays null until buildRequestList first runs, so update checks it for null
     * before using it.
     */
    public ListPanel friendList, requestList;

    private Button addButton;
    private ListPanel tabBar;
    /**
     * Y where both lists start, below the button and the tabs; with the 21-pixel button it ends at
     * top + 2 + 21 + 2 + 25 = top + 50.
     */
    private int contentTop;

    /**
     * Holds one PlayerInfo per friend on the loaded page, in row order, so a friendList row index
     * also indexes this Vector.
     */
    public Vector friends;
    /**
     * Filled only by loadRequestPage; buildRequestList reads its size, so a load must run first.
     */
    private Vector requests;

    /**
     * Static, so the player chosen on a row stays reachable after this screen; it is set just
     * before the message, profile or confirm step starts.
     */
    public static PlayerInfo selectedFriend = null;

    /**
     * pageIndex is the page asked for, loadedPage is the page the fetch reports, and pageCount is
     * the total the pager row shows; the request fields below mirror these three.
     */
    private int pageIndex;
    private int pageSize;
    private int pageCount;
    private int loadedPage;
    private int requestPage;
    private int requestPageSize;
    private int requestPageCount;
    private int loadedRequestPage;

    // 构造器
    public FriendScreen() {
        // Paging is 1-based with ten rows per page. These values must be set before loadFriendPage
        // runs in the constructor, because it reads them for the first fetch.
        this.pageIndex = 1;
        this.pageSize = 10;
        this.requestPage = 1;
        this.requestPageSize = 10;

        this.title = "\u597d\u53cb";
        this.screenId = 2;

        // 加载好友页
        loadFriendPage();

        // 设置正文字体
        font = Fonts2.normalFont;

        // 添加好友按钮
        contentTop = top;
        contentTop += 2;
        // The button's width is the pixel width of its label in the button font.
        addButton = new Button("添加好友", Fonts2.buttonFont, Fonts2.buttonFont.stringWidth("添加好友"));
        // Centred horizontally: with width 240 and a 60-pixel button, x = left + 90.
        addButton.x = left + (width - addButton.width) / 2;
        addButton.y = contentTop;
        addButton.height = 21;
        addButton.focused = false;
        addButton.style = 1;
        addButton.textFont = Fonts2.buttonFont;
        addWidget(addButton);
        contentTop += addButton.height;
        contentTop += 2;
        // The 25 passed as the tab height must match the 25 added to contentTop two lines below.
        tabBar = addTabs("好友列表", "好友请求", left, contentTop, width, 25, 6);
        // Focus starts on the tabs, and the list added below starts inactive.
        tabBar.active = true;
        tabBar.reset();
        contentTop += 25;
        // Built from the page fetched at the top of the constructor, so loadFriendPage must run
        // before this.
        buildFriendList();
        addWidget(friendList);
        friendList.active = false;
    }

    // 加载好友页
    private void loadFriendPage() {
        friends = App.fetchFriends(pageIndex, pageSize);
        pageCount = App.pageCount;
        loadedPage = App.currentPage;
        // The fetch reports its own page number through App.currentPage, which replaces the requested
        // page index.
        pageIndex = loadedPage;
    }

    public final void update() {
        super.update();
        // While the add button holds focus, down hands focus back to the tabs and fire activates
        // the button.
        if (addButton.focused) {
            // This branch reads repeatAction, while the tab and list branches read pressedAction.
            switch(GameCanvas.repeatAction) {
                case Canvas.DOWN:
                    addButton.focused = false;
                    tabBar.active = true;
                    return;
                // Fire passes the key to addButton.update, and focus stays on the button.
                case Canvas.FIRE:
                    addButton.update();
            }
        } else {
            if (tabBar.active) {
                // The tabs get the key first, and then up and down are checked against the same
                // press.
                tabBar.handleKey();
                // Up moves focus to the add button. Down opens the list of the selected tab and
                // hands focus to it.
                switch(GameCanvas.pressedAction) {
                    case Canvas.UP:
                        addButton.focused = true;
                        tabBar.active = false;
                        return;
                    case Canvas.DOWN:
                        if (tabBar.selectedIndex == 0) {
                            addButton.focused = false;
                            tabBar.active = false;
                            friendList.active = true;
                            friendList.reset();
                            return;
                        } else if (tabBar.selectedIndex == 1) {
                            addButton.focused = false;
                            tabBar.active = false;
                            requestList.active = true;
                            requestList.reset();
                        }
                    default:
                        return;
                }
            } else if (friendList != null && friendList.active) {
                // Up leaves the list for the tabs, but only on the first row or when the
                // list is empty. It also hides the focused row's expanded actions and clears the
                // selection.
                if (GameCanvas.pressedAction == Canvas.UP && (friendList.selectedIndex == 0 || friendList.entries.size() == 0)) {
                    tabBar.active = true;
                    friendList.active = false;
                    ((ListItem)friendList.getFocusedItem()).content.active = false;
                    // -1 leaves no row chosen; moving down again calls reset on the list before it
                    // takes focus.
                    friendList.selectedIndex = -1;
                    friendList.clearSelection();
                    return;
                }

                // Any other key, and up on a lower row, is handled inside the list.
                friendList.handleKey();
            } else if (requestList != null && requestList.active) {
                if (GameCanvas.pressedAction == Canvas.UP && (requestList.selectedIndex == 0 || requestList.entries.size() == 0)) {
                    tabBar.active = true;
                    requestList.active = false;
                    ((ListItem)requestList.getFocusedItem()).content.active = false;
                    requestList.selectedIndex = -1;
                    requestList.clearSelection();
                    return;
                }

                requestList.handleKey();
            }
        }
    }

    public final void onAction(Object source, int action) {
        if (source == addButton) {
            // Task 52 is queued, and nothing else on this screen changes.
            App.tasks.pending = 52;
        } else {
            TextItem item;
            ListItem listItem;
            // Choosing a tab rebuilds that list from the data already fetched, so it is not
            // refetched here. Both panels are removed first so only one copy stays in items.
            if (source == tabBar) {
                if (tabBar.selectedIndex == 0) {
                    // Vector.removeElement just returns false when a panel is absent or null, so
                    // both removals are harmless before the first build.
                    items.removeElement(requestList);
                    items.removeElement(friendList);
                    buildFriendList();
                    items.addElement(friendList);
                    friendList.active = false;
                    if (requestList != null) {
                        requestList.active = false;
                    }
                } else if (tabBar.selectedIndex == 1) {
                    // With no request list yet, only the load starts; no panel is added to items
                    // here.
                    if (requestList == null) {
                        startRequestLoad();
                    } else {
                        items.removeElement(friendList);
                        items.removeElement(requestList);
                        buildRequestList();
                        items.addElement(requestList);
                        friendList.active = false;
                        requestList.active = false;
                    }
                }
            } else if (source == friendList) {
                item = friendList.getFocusedItem();
                // State 0 is a player row and state 1 is the pager row; case 0 ends by falling
                // into default and returning.
                switch(item.state) {
                    case 0:
                        // This lookup works because player rows come first, one per element of
                        // friends, ahead of any pager row.
                        selectedFriend = (PlayerInfo)friends.elementAt(friendList.selectedIndex);
                        listItem = (ListItem)item;
                        // content.selectedIndex is the action chosen inside the row, in the order
                        // buildFriendList added them: 0 message, 1 profile, 2 delete.
                        if (listItem.content.selectedIndex == 0) {
                            MessageScreen.recipient = selectedFriend;
                            App.tasks.pending = 9;
                        } else if (listItem.content.selectedIndex == 1) {
                            System.out.println("...............xiang xi ye............");
                            ProfileScreen.player = selectedFriend;
                            ProfileScreen.caption = "好友首页";
                            App.tasks.pending = 111;
                            System.out.println("...............xiang xi ye............");
                        } else if (listItem.content.selectedIndex == 2) {
                            DeleteConfirmDialog deleteConfirm = new DeleteConfirmDialog(this);
                            deleteConfirm.show("确认删除?");
                            // No deletion happens here; the dialog receives only this screen and
                            // is kept in App.dialogs slot 1.
                            App.dialogs[1] = deleteConfirm;
                        }
                    default:
                        return;
                    case 1:
                        listItem = (ListItem)item;
                        // Only the entry whose text is the previous-page label goes back; any
                        // other entry on the pager row counts as next page.
                        if (((TextItem)listItem.content.entries.elementAt(listItem.content.selectedIndex)).text.equals("上一页")) {
                            System.out.println("...prePage");
                            // The changed index is only a request, because loadFriendPage then
                            // replaces it with App.currentPage.
                            pageIndex--;
                            startPageLoad();
                        } else {
                            System.out.println("...nextPage");
                            pageIndex++;
                            startPageLoad();
                        }
                }
            } else if (source == requestList) {
                item = requestList.getFocusedItem();
                switch(item.state) {
                    case 0:
                        // Uses the same indexing rule as the friend list, but against requests.
                        selectedFriend = (PlayerInfo)requests.elementAt(requestList.selectedIndex);
                        listItem = (ListItem)item;
                        if (listItem.content.selectedIndex == 0) {
                            // Accept passes the player's openId to App.addFriend and then reloads
                            // the current request page.
                            App.addFriend(selectedFriend.openId);
                            startRequestLoad();
                        } else if (listItem.content.selectedIndex == 1) {
                            IgnoreConfirmDialog ignoreConfirm = new IgnoreConfirmDialog(this);
                            ignoreConfirm.show("确认忽略?");
                            App.dialogs[1] = ignoreConfirm;
                        }
                    default:
                        break;
                    case 1:
                        listItem = (ListItem)item;
                        if (((TextItem)listItem.content.entries.elementAt(listItem.content.selectedIndex)).text.equals("上一页")) {
                            System.out.println("...prePage");
                            requestPage--;
                            startRequestLoad();
                        } else {
                            System.out.println("...nextPage");
                            requestPage++;
                            startRequestLoad();
                        }
                }
            }
        }

    }

    // 构建好友列表
    public final void buildFriendList() {
        // A fresh panel is created on every call, so callers must remove the old one from items
        // before adding this one, as onAction does.
        friendList = new ScrollListPanel();
        friendList.init(width);
        friendList.scrollable = true;
        friendList.active = false;
        friendList.listener = this;

        TextItem locationItem;
        PlayerInfo player;
        for(int i = 0; i < friends.size(); ++i) {
            player = (PlayerInfo)friends.elementAt(i);
            ListItem listItem = new ListItem();
            listItem.width = friendList.viewWidth;
            ItemList itemList = new ItemList();
            itemList.alignment = 5;
            itemList.columns = 2;
            itemList.gap = 2;
            itemList.font = Fonts2.normalFont;
            itemList.wrap = false;
            listItem.setContent(itemList);
            itemList.addLine(player.nickname, 0);
            // 昵称过长时地区另起一行，否则放在右半边
            if (Fonts2.normalFont.stringWidth(player.nickname) >= screenWidth / 2 - 10) {
                itemList.addLine(player.province + player.city, 0);
            } else {
                locationItem = itemList.addTextItem(player.province + player.city, 0);
                // Otherwise the location starts at the middle of the row.
                locationItem.x = friendList.viewWidth / 2;
            }

            // Entries are added in a fixed order that defines the selectedIndex values
            // onAction relies on. Keep 0 message, 1 view, 2 delete.
            itemList.entries.addElement(itemList.addLine("发信息", 5876190));
            // Uses the same colour value as the message entry.
            TextItem viewItem = new TextItem(5876190, "查看", itemList.font);
            itemList.addItem(viewItem);
            // Screens under 200 pixels tall shift the view and delete entries 5 pixels right, and
            // taller screens shift them 10.
            if (screenHeight < 200) {
                viewItem.x += 5;
            } else {
                viewItem.x += 10;
            }

            // The item just added is read back as the last child and registered as a selectable
            // entry.
            itemList.entries.addElement(itemList.childItems.lastElement());

            TextItem deleteItem = new TextItem(5876190, "\u5220\u9664", itemList.font);
            itemList.addItem(deleteItem);
            if (screenHeight < 200) {
                deleteItem.x += 5;
            } else {
                deleteItem.x += 10;
            }

            itemList.entries.addElement(itemList.childItems.lastElement());

            itemList.active = false;
            // The row's content is laid out before it is added to the panel.
            itemList.layout(0);
            listItem.setContent(itemList);
            friendList.addItem(listItem);
            listItem.setContent(itemList);
        }

        if (friends.size() == 0) {
            // An empty page shows a placeholder. Its padding is screenHeight/40, so 320 gives 8.
            friendList.addPlaceholder(Draw.emptyRow(friendList.viewWidth, (byte)(screenHeight / 40)));
        } else {
            // The pager row receives the total page count and the page actually loaded.
            Draw.addPagerRow(friendList, screenHeight, pageCount, loadedPage);
        }

        // Height runs from contentTop to the end of the content, top (25) + height.
        friendList.setBounds(left, contentTop, width, height + 25 - contentTop);
        // The list stays inactive until the down key on the first tab hands focus to it.
        friendList.active = false;
    }

    // 构建请求列表
    public final void buildRequestList() {
        // Uses the same row layout as buildFriendList, but with two actions and no nickname-width
        // check.
        requestList = new ScrollListPanel();
        requestList.init(width);
        requestList.scrollable = true;
        requestList.active = false;
        requestList.listener = this;

        TextItem locationItem;
        TextItem rejectItem;
        PlayerInfo player;
        for(int i = 0; i < requests.size(); ++i) {
            player = (PlayerInfo)requests.elementAt(i);
            ListItem listItem = new ListItem();
            // Uses friendList.viewWidth, so friendList must already have been built.
            listItem.width = friendList.viewWidth;
            ItemList itemList = new ItemList();
            itemList.alignment = 5;
            itemList.columns = 2;
            itemList.gap = 2;
            itemList.font = Fonts2.normalFont;
            itemList.wrap = false;
            listItem.setContent(itemList);
            itemList.addLine(player.nickname, 0);
            // Here the location always sits at half the row width.
            locationItem = itemList.addTextItem(player.province + player.city, 0);
            locationItem.x = friendList.viewWidth / 2;
            // Entry 0 is accept and entry 1 is reject, matching the sub-choice handling in
            // onAction.
            itemList.entries.addElement(itemList.addLine("添加", 5876190));
            rejectItem = new TextItem(5876190, "拒绝", itemList.font);
            itemList.addItem(rejectItem);
            // Reject's x uses requestList's own view width, while the location uses friendList's.
            rejectItem.x = requestList.viewWidth / 2;
            itemList.entries.addElement(itemList.childItems.lastElement());
            itemList.active = false;
            itemList.layout(0);
            listItem.setContent(itemList);
            requestList.addItem(listItem);
            listItem.setContent(itemList);
        }

        if (requests.size() == 0) {
            requestList.addPlaceholder(Draw.emptyRow(requestList.viewWidth, (byte)(screenHeight / 40)));
        } else {
            Draw.addPagerRow(requestList, screenHeight, requestPageCount, loadedRequestPage);
        }

        // Uses the same bounds as the friend list, so both panels occupy one area, and onAction
        // keeps only one of them in items.
        requestList.setBounds(left, contentTop, width, height + 25 - contentTop);
        requestList.active = false;
    }

    // 翻页后重新加载好友
    private void startPageLoad() {
        // Loading runs on its own thread after App.showLoading, so the key loop is not blocked.
        App.showLoading();
        (new ResourceCleanupThread(this)).start();
    }

    // 启动请求加载
    private void startRequestLoad() {
        // Follows the same pattern as startPageLoad, but starts a RequestLoader thread.
        App.showLoading();
        (new RequestLoader(this)).start();
    }

    // 重置状态
    public final void resetState() {
        App.tasks.pending = 0;
    }

    // 加载好友页
    public static final void loadFriendPageOf(FriendScreen screen) {
        // A static entry point that lets other classes run the private loadFriendPage on a given
        // screen; it only fetches and leaves friendList unchanged.
        screen.loadFriendPage();
    }

    // 加载请求页
    public static final void loadRequestPage(FriendScreen screen) {
        // Works in the same order as loadFriendPage: fetch first, then read App.pageCount and
        // App.currentPage, then replace the requested page with the reported one.
        screen.requests = App.fetchRequests(screen.requestPage, screen.requestPageSize);
        screen.requestPageCount = App.pageCount;
        screen.loadedRequestPage = App.currentPage;
        screen.requestPage = screen.loadedRequestPage;
    }

    // 删除好友
    public static final void deleteFriend(FriendScreen screen, PlayerInfo player) {
        // Deletes by openId, and startPageLoad then refetches the current friend page.
        App.deleteFriend(player.openId);
        // After a friend is deleted, the friend list is reloaded.
        screen.startPageLoad();
    }
}
