/*
 * Shows two tabbed lists: the player's achievements, with completed ones first, and a paged
 * ranking of players. The achievement split and the current ranking page live in static fields, so
 * they outlive any one screen instance, and the constructor fills the split only when either half
 * is missing. Switching tabs swaps which list sits in items. A ranking page is fetched through
 * reload, which starts a ListSwitchThread, while loadRankingPage and refreshRank store a fetched
 * page and rebuild the list from it. update routes keys to the tab row or to the active list,
 * moving focus down into the list on DOWN and back to the tabs on UP.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

public final class AchievementScreen extends BaseScreen {

   /**
    * pageIndex is the page requested next; the pager entries move it by one before each reload,
    * and loadRankingPage overwrites it with the page App reports.
    */
   private static int pageIndex = 1;
   private static int pageSize = 10;
   private static int pageCount;
   /**
    * loadedPage is the page currently held in ranking, and is what the pager row is built with
    * beside pageCount.
    */
   private static int loadedPage;
   public static Vector ranking;
   public static Vector doneItems;
   public static Vector todoItems;
   public ScrollList achieveList;
   public ScrollList rankList;
   private ScrollList tabs;
   /**
    * contentTop starts at the gap and is pushed down by one rowHeight after the tabs are placed,
    * so both lists begin directly under the tab row.
    */
   private int contentTop = 0;
   private int rowHeight = 25;


   public AchievementScreen() {
      this.screenId = 3;
      this.spacing = this.gap;
      // Because the vectors are static, the split only happens when one of them is null; once both
      // exist, later screens reuse them as they are.
      if(todoItems == null || doneItems == null) {
         Vector all = App.getAchievements();
         int itemCount = all.size();
         todoItems = new Vector();
         doneItems = new Vector();

         for(int i = 0; i < itemCount; ++i) {
            AchievementInfo info = (AchievementInfo)all.elementAt(i);
            if(!info.done) {
               todoItems.addElement(info);
            } else {
               doneItems.addElement(info);
            }
         }
      }

      this.font = Fonts2.normalFont;
      this.contentTop = this.gap;
      // The tab row spans the full screen width; selectedIndex 0 is read as the achievement tab
      // and 1 as the ranking tab by onAction and update.
      this.tabs = this.addTabs("我的成就", "成就排行", this.baseX, this.contentTop, this.screenWidth, this.rowHeight, 0);
      this.tabs.listener = this;
      this.tabs.active = true;
      this.tabs.reset();
      this.contentTop += this.rowHeight;
      // The achievement list is built and shown first; rankList stays null until the ranking tab
      // is chosen while a page is loaded.
      this.buildAchieveList();
      this.addWidget(this.achieveList);
      this.achieveList.listener = this;
      // Focus starts on the tab row, not on the list.
      this.achieveList.active = false;
      this.achieveList.reset();
   }

   /**
    * Rebuilds the ranking panel from the static ranking page; it needs ranking to be
    * non-null.
    */
   private void buildRankList() {
      this.rankList = new ListPanel();
      this.rankList.listener = this;
      this.rankList.init(this.contentWidth);
      this.rankList.active = false;
      // The height leaves room for the tab row plus 28 more pixels; for example, a 320-pixel
      // screen gives 320 - 25 - 25 - 3 = 267.
      this.rankList.setBounds(this.listX, this.contentTop, this.contentWidth, this.screenHeight - this.rowHeight - 25 - 3);
      this.rankList.listener = this;
      int listSize = ranking.size();

      for(int i = 0; i < listSize; ++i) {
         PlayerInfo player = (PlayerInfo)ranking.elementAt(i);
         ListItem listItem = new ListItem();
         listItem.leftMargin = 6;
         listItem.width = this.rankList.viewWidth;
         ItemList itemList = new ItemList();
         // Line spacing is a fortieth of the screen width, narrowed to byte: a 240-pixel screen
         // gives 6.
         itemList.lineSpacing = (byte)(this.screenWidth / 40);
         itemList.paddingX = 6;
         itemList.paddingY = 6;
         itemList.layoutMode = 3;
         itemList.font = Fonts2.normalFont;
         itemList.showFrame = false;
         listItem.setContent(itemList);
         itemList.addLine(player.nickname, 0).textFont = Fonts2.titleFont;
         System.out.println(player.nickname);
         itemList.addItem(new TextItem2(0, App.pointsIcon));
         // Each row shows the nickname in the title font, the points icon, the achievement count
         // text and, in trailing position, the player's gameFeint.
         itemList.addLine("已获得" + player.achieveText + "个成就");
         itemList.addTrailingText(player.gameFeint, 0);
         listItem.setContent(itemList);
         this.rankList.addItem(listItem);
         listItem.setContent(itemList);
         itemList.active = false;
         itemList.selectItem(0);
      }

      // An empty page gets a single placeholder row and no pager; otherwise a pager row built from
      // pageCount and loadedPage follows the player rows.
      if(listSize == 0) {
         this.rankList.addPlaceholder(Draw.emptyRow(this.rankList.viewWidth, (byte)(this.screenWidth / 40)));
      } else {
         Draw.addPagerRow(this.rankList, this.screenWidth, pageCount, loadedPage);
      }

   }

   private void buildAchieveList() {
      this.achieveList = new ListPanel();
      this.achieveList.init(this.contentWidth);
      this.achieveList.active = false;
      this.achieveList.setBounds(this.listX, this.contentTop, this.contentWidth, this.screenHeight - this.rowHeight - 25 - 3);
      this.achieveList.listener = this;
      int doneCount = doneItems.size();

      // Completed rows carry the done icon, the name, the point value and the formatted completion
      // time, with 6-pixel padding.
      for(int i = 0; i < doneCount; ++i) {
         AchievementInfo info = (AchievementInfo)doneItems.elementAt(i);
         Menu item = new Menu();
         item.leftMargin = 6;
         item.expandable = true;
         item.setIcon(App.doneIcon);
         item.width = this.achieveList.viewWidth;
         ItemList itemList = new ItemList();
         itemList.lineSpacing = (byte)(this.screenWidth / 40);
         itemList.paddingX = 6;
         itemList.paddingY = 6;
         itemList.font = Fonts2.normalFont;
         itemList.showFrame = false;
         item.setDetailList(itemList);
         itemList.addLine(info.name, 0).textFont = Fonts2.titleFont;
         itemList.addItem(new TextItem2(0, App.pointsIcon));
         itemList.addTextItem("" + info.points, 0);
         // Narrow screens keep the time icon and time text in the normal line flow instead of
         // using trailing placement.
         if(this.screenWidth > 200) {
            // wide screens: the time icon sits directly left of the time text
            TextItem timeIcon = new TextItem2(0, App.timeIcon);
            itemList.addTrailingItem(timeIcon);
            timeIcon.x = itemList.addTrailingText(Draw.formatTime(info.time), 0).x - timeIcon.width;
         } else {
            itemList.addItem(new TextItem2(0, App.timeIcon));
            itemList.addFooterText(Draw.formatTime(info.time), 0);
         }

         itemList.active = false;
         itemList.selectItem(0);
         item.setDetailList(itemList);
         this.achieveList.addItem(item);
         item.setDetailList(itemList);
      }

      int todoCount = todoItems.size();

      for(int i = 0; i < todoCount; ++i) {
         AchievementInfo info = (AchievementInfo)todoItems.elementAt(i);
         Menu item = new Menu();
         item.expandable = true;
         item.setIcon(App.todoIcon);
         item.width = this.achieveList.viewWidth;
         ItemList itemList = new ItemList();
         itemList.lineSpacing = (byte)(this.screenWidth / 40);
         itemList.paddingX = 2;
         itemList.paddingY = 2;
         itemList.font = Fonts2.normalFont;
         itemList.showFrame = false;
         item.setDetailList(itemList);
         itemList.addLine(info.name, 0).textFont = Fonts2.titleFont;
         Draw.appendWrappedText(itemList, info.description, itemList.viewWidth, 0);
         item.setDetailList(itemList);
         this.achieveList.addItem(item);
         item.setDetailList(itemList);
         itemList.active = false;
         itemList.selectItem(0);
      }

      // The placeholder appears only when both vectors are empty.
      if(doneCount + todoCount == 0) {
         this.achieveList.addPlaceholder(Draw.emptyRow(this.achieveList.viewWidth, (byte)(this.screenWidth / 40)));
      }

   }

   /**
    * Reacts only to events from the tab row and the ranking list; events whose source is
    * achieveList fall through with no effect.
    */
   public final void onAction(Object source, int index) {
      if(source == this.tabs) {
         if(this.tabs.selectedIndex == 0) {
            // Both lists are removed before one is added back, so items never holds the two lists
            // at once; removing a list that is not present leaves items unchanged.
            this.items.removeElement(this.rankList);
            this.items.removeElement(this.achieveList);
            // The achievement list is rebuilt from the static vectors every time this tab is
            // chosen.
            this.buildAchieveList();
            this.items.addElement(this.achieveList);
            if(this.rankList != null) {
               this.rankList.active = false;
            }

            this.achieveList.active = false;
            this.achieveList.selectItem(-1);
         } else if(ranking == null) {
            this.items.removeElement(this.achieveList);
            this.items.removeElement(this.rankList);
            this.reload();
         } else {
            this.items.removeElement(this.achieveList);
            this.items.removeElement(this.rankList);
            // With a page already in ranking, the list is rebuilt from it without fetching.
            this.buildRankList();
            this.items.addElement(this.rankList);
            this.rankList.active = false;
            if(this.achieveList != null) {
               this.achieveList.active = false;
            }

            this.rankList.selectItem(-1);
         }
      } else if(source == this.rankList) {
         TextItem selected = this.rankList.getFocusedItem();
         // A focused item in state 0 opens the chosen player's profile, and state 1 is treated as
         // a paging request.
         switch(selected.state) {
         case 0:
            // The ranking index lines up with ranking only while no placeholder is ahead of
            // the rows.
            ProfileScreen.player = (PlayerInfo)ranking.elementAt(this.rankList.selectedIndex);
            ProfileScreen.caption = "成就排行";
            App.tasks.pending = 111;
            break;
         case 1:
            if(selected instanceof ListItem) {
               ListItem listItem = (ListItem)selected;
               TextItem current = (TextItem)listItem.content.entries.elementAt(listItem.content.selectedIndex);
               // On the pager entry whose text is 上一页, the page number drops by one; any other
               // entry raises it by one, and either way reload fetches that page. For example,
               // with pageIndex 3 the 上一页 entry requests page 2.
               if(current.text.equals("上一页")) {
                  --pageIndex;
                  this.reload();
               } else {
                  ++pageIndex;
                  this.reload();
               }
            }
         }
      }

   }

   /**
    * Shows the loading indicator, then starts a ListSwitchThread bound to this screen, so the
    * fetch runs outside the update call.
    */
   private void reload() {
      App.showLoading();
      (new ListSwitchThread(this)).start();
   }

   /**
    * Runs the base update, then gives keys to exactly one target, checked in this order: the tab
    * row, the active achievement list, or the active ranking list.
    */
   public final void update() {
      super.update();
      if(this.tabs.active) {
         this.tabs.handleKey();
         switch(GameCanvas.pressedAction) {
         case Canvas.DOWN:
            // DOWN on the tab row hands focus to the list for the selected tab and resets that
            // list.
            if(this.tabs.selectedIndex == 0) {
               this.tabs.active = false;
               this.achieveList.active = true;
               this.achieveList.reset();
            } else if(this.tabs.selectedIndex == 1) {
               this.tabs.active = false;
               this.rankList.active = true;
               this.rankList.reset();
            }
         }
      } else if(this.achieveList != null && this.achieveList.active) {
         // UP on the first row returns focus to the tab row; if that row is a Menu, its detail
         // list is first deactivated and deselected.
         if(GameCanvas.pressedAction == Canvas.UP && this.achieveList.selectedIndex == 0) {
            if(this.achieveList.getFocusedItem() instanceof Menu) {
               Menu menu = (Menu)this.achieveList.getFocusedItem();
               menu.detailList.active = false;
               menu.detailList.selectItem(-1);
            }

            this.tabs.active = true;
            this.achieveList.active = false;
            this.achieveList.selectItem(-1);
         } else {
            this.achieveList.handleKey();
         }
      } else if(this.rankList != null && this.rankList.active) {
         // The ranking list hands focus back to the tabs in the same way.
         if(GameCanvas.pressedAction == Canvas.UP && this.rankList.selectedIndex == 0) {
            if(this.rankList.getFocusedItem() instanceof Menu) {
               Menu menu = (Menu)this.rankList.getFocusedItem();
               menu.detailList.active = false;
               menu.detailList.selectItem(-1);
            }

            this.tabs.active = true;
            this.rankList.active = false;
            this.rankList.selectItem(-1);
         } else {
            this.rankList.handleKey();
         }
      }

   }

   public final void resetState() {
      // Sets App.tasks.pending to 0 rather than to -1.
      App.tasks.pending = 0;
   }

   /**
    * Fetches page pageIndex, pageSize rows long, into ranking and copies App's page count;
    * pageIndex and loadedPage then both take App.currentPage, so a request past the last page
    * follows whatever page App returns.
    */
   public static final void loadRankingPage(AchievementScreen screen) {
      ranking = App.fetchRanking("-1", pageIndex, pageSize);
      pageCount = App.pageCount;
      pageIndex = loadedPage = App.currentPage;
   }

   /**
    * Rebuilds rankList on the given screen from ranking; unlike the tab path in onAction, it does
    * not add the list to items.
    */
   public static final void refreshRank(AchievementScreen screen) {
      screen.buildRankList();
   }
}
