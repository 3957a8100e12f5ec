/*
 * Loads the arena list from the server once, in the constructor, and shows it as a scrollable list
 * of three-line rows. The arenas vector and the list rows are added in the same order, so the
 * index passed to onAction picks the arena. Choosing an arena stores it for ScoreScreen and queues
 * screen 4. The right soft key leaves the layer.
 */
package unnamed;

import java.util.Vector;

/**
 * Arena home (task 3): the arenas from the community server; fire on one opens its results.
 */
public final class ArenaScreen extends BaseScreen {

    private ListPanel list;
    // 擂台列表
    private Vector arenas = new Vector();

    public ArenaScreen() {
        this.title = "擂台";
        this.screenId = 3;
        String[] reply = App.call("arenas", "");
        // Each line after the first is id, title, subtitle and entrant count, separated by tabs; a
        // failed call leaves the list empty.
        for (int i = 1; reply != null && i < reply.length; i++) {
            String[] f = App.split(reply[i], '\t');
            Session arena = new Session();
            arena.id = f[0];
            arena.title = f[1];
            arena.subtitle = f[2];
            arena.count = Integer.parseInt(f[3]);
            arenas.addElement(arena);
        }

        this.list = new ScrollListPanel();
        this.list.init(width);
        this.list.scrollable = true;
        this.list.setBounds(left, top, width, height);
        for (int i = 0; i < arenas.size(); i++) {
            Session arena = (Session) arenas.elementAt(i);
            ListItem listItem = new ListItem();
            listItem.width = this.list.viewWidth;
            ItemList itemList = new ItemList();
            itemList.gap = 6;
            itemList.paddingX = itemList.paddingY = 4;
            itemList.font = Fonts2.normalFont;
            listItem.setContent(itemList);
            itemList.addLine(arena.title, 0);
            itemList.addTextItem(arena.subtitle, 0x808080);
            itemList.addLine(arena.count + "人参赛", 5876190);
            itemList.active = false;
            itemList.layout(0);
            listItem.setContent(itemList);
            this.list.addItem(listItem);
        }
        // With no arenas a placeholder row in state 2 is added, and onAction then ignores it.
        if (arenas.size() == 0) {
            this.list.addPlaceholder(Draw.emptyRow(this.list.viewWidth, (byte) (screenWidth / 40)));
        }
        this.addWidget(this.list);
        this.list.active = true;
        this.list.reset();
    }

    public final void update() {
        super.update();
        this.list.handleKey();
    }

    public final void onAction(Object source, int index) {
        // Only a data row (state 0) opens an arena; the placeholder and pager rows are ignored.
        if (this.list.getFocusedItem().state == 0) {
            ScoreScreen.arena = (Session) arenas.elementAt(index);
            App.tasks.pending = 4;
        }
    }

    // 关闭浮层, 回到游戏
    public final void resetState() {
        SplashScreen.splashDone = true;
    }
}
