package unnamed;

import java.util.Vector;

// 分数界面
public final class ScoreScreen extends BaseScreen {
    private int pageIndex;
    private int pageSize;
    private int pageCount;
    private int loadedPage;
    
    // 列表面板
    private ListPanel list;
    
    // 排名数据
    public static Session arena;

    // 分数列表    
    private Vector scores;    

    // 构造函数
    public ScoreScreen() {
        this.pageIndex = 1;
        this.pageSize = 10;

        this.title = "\u64c2\u53f0\u6218\u51b5";
        this.screenId = 2;
        this.buildList();
    }

    /**
     * Fetches page pageIndex of the arena's results and puts its list in place of the one shown;
     * ScoreLoader runs it again for another page.
     */
    public final void buildList() {
        this.items.removeElement(this.list);
        // arena must be set before this screen is built, because its id is read here.
        this.scores = App.fetchScores(pageIndex, pageSize, arena.id);
        this.pageCount = App.pageCount;
        this.loadedPage = App.currentPage;
        // The page number App reports after the fetch replaces the requested page.
        this.pageIndex = this.loadedPage;

        this.list = new ScrollListPanel();
        this.list.init(width);
        this.list.scrollable = true;
        // Unlike the friend lists, this panel starts at top with no button or tabs above it.
        this.list.setBounds(left, top, width, height);
        int size = this.scores.size();
        for (int i = 0; i < size; i++) {
            PlayerInfo player = (PlayerInfo)scores.elementAt(i);
            ListItem listItem = new ListItem();
            listItem.width = this.list.viewWidth;
            ItemList itemList = new ItemList();
            itemList.alignment = 5;
            itemList.columns = 2;
            itemList.gap = 2;
            itemList.font = Fonts2.normalFont;
            itemList.wrap = false;
            listItem.setContent(itemList);
            // Each row shows "rank. nickname" followed by the score line.
            itemList.addLine(player.rank + ". " + player.nickname, 0);
            itemList.addLine("分数:" + player.score, 0);
            itemList.active = false;
            itemList.layout(0);
            listItem.setContent(itemList);
            this.list.addItem(listItem);
            listItem.setContent(itemList);
        }

        if (this.scores.size() == 0) {
            // An empty result shows a placeholder padded by screenHeight/40, so 320 gives 8.
            this.list.addPlaceholder(Draw.emptyRow(this.list.viewWidth, (byte)(this.screenHeight / 40)));
        } else {
            Draw.addPagerRow(this.list, this.screenHeight, this.pageCount, this.loadedPage);
        }

        this.addWidget(this.list);
        this.list.active = true;
        this.list.reset();
    }

    public final void update() {
        super.update();
        if (this.list.active) {
            this.list.handleKey();
        }

    }

    // The pager row (state 1) loads the page before or after this one in the background.
    public final void onAction(Object src, int data) {
        TextItem selected = this.list.getFocusedItem();
        if (selected.state == 1) {
            ItemList pager = ((ListItem) selected).content;
            TextItem current = (TextItem) pager.entries.elementAt(pager.selectedIndex);
            this.pageIndex += current.text.equals("上一页") ? -1 : 1;
            App.showLoading();
            (new ScoreLoader(this)).start();
        }
    }

    // 重置状态
    public final void resetState() {
        // Leaving this screen queues task 3.
        App.tasks.pending = 3;
    }
}
