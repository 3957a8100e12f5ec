/*
 * Builds a fixed list: a greeting with the nickname that is not added to entries, then two entries
 * that are. Selecting an entry queues screen id index + 1, so friends opens id 1 and achievements
 * opens id 2. The right soft key leaves the layer.
 */
package unnamed;

/**
 * Community home (task 0): the player's entries, friends and achievements.
 */
public final class HomeScreen extends BaseScreen {

    private ListPanel list;

    public HomeScreen() {
        this.title = "社区";
        this.screenId = 0;
        this.list = new ScrollListPanel();
        this.list.init(width);
        this.list.setBounds(left, top, width, height);
        this.list.paddingX = this.list.paddingY = 10;
        this.list.lineSpacing = 12;
        this.list.font = Fonts2.normalFont;
        this.list.addLine("欢迎, " + App.nickname, 0);
        this.list.entries.addElement(this.list.addLine("我的好友", 0));
        this.list.entries.addElement(this.list.addLine("我的成就", 0));
        this.addWidget(this.list);
        this.list.active = true;
        this.list.reset();
    }

    public final void update() {
        super.update();
        this.list.handleKey();
    }

    // 0 好友, 1 成就
    public final void onAction(Object source, int index) {
        // For example, index 1 queues id 2, the achievement screen.
        App.tasks.pending = index + 1;
    }

    // 关闭浮层, 回到游戏
    public final void resetState() {
        SplashScreen.splashDone = true;
    }
}
