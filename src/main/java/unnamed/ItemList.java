/*
 * A scrolling list of text items, used as the detail content of list rows: items are placed on
 * lines, keys scroll the view or move the selection, and taps select the item under the pointer.
 * The constructor turns off whole-row hit testing and wrapping, so a tap must land inside an
 * item's own bounds. The two factory methods split a string into lines by pixel width and add one
 * item per line. hide and reset both clear the selection and the active item before the base
 * behaviour runs.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

public final class ItemList extends ScrollList {

   // when set, keys are read from keyAction instead of repeatAction
   private boolean useKeyAction = true;

   public ItemList() {
      this.clearKeys();
      super.hitWholeRow = false;
      super.wrap = false;
      super.entries = new Vector();
      super.font = Fonts2.listFont;
   }

   /**
    * Up scrolls up by 4, down scrolls down by 4, left and right move the selection, fire tells the
    * listener; others do nothing.
    */
   public final void handleKey() {
      // useKeyAction starts true, so keyAction normally decides which case runs.
      int key = GameCanvas.repeatAction;
      if(this.useKeyAction) {
         key = GameCanvas.keyAction;
      }

      switch(key) {
      case Canvas.UP:
         if(this.scrollable) {
            // UP moves the offset 4 pixels back; clampScroll keeps it within the content, and
            // wrapAtTop is passed in to decide the top edge.
            this.scrollOffset = ScrollMath.clampScroll(this.wrapAtTop, this.scrollOffset, -4, this.viewHeight, this.contentHeight);
            return;
         }

         return;
      case Canvas.LEFT:
      case Canvas.RIGHT:
         // The case is picked from key, but the direction is read from repeatAction, so the
         // selection only moves when repeatAction also holds LEFT or RIGHT.
         if(GameCanvas.repeatAction == Canvas.LEFT) {
            --this.selectedIndex;
         } else if(GameCanvas.repeatAction == Canvas.RIGHT) {
            ++this.selectedIndex;
         }

         // Falls through to the default, so no further action follows a selection move.
         this.keepSelectionInRange();
      default:
         break;
      case Canvas.DOWN:
         if(this.scrollable) {
            this.scrollOffset = ScrollMath.clampScroll(this.wrapAtBottom, this.scrollOffset, 4, this.viewHeight, this.contentHeight);
            return;
         }

         return;
      case Canvas.FIRE:
         if(this.listener != null) {
            this.listener.onAction(this, this.selectedIndex);
            return;
         }
      }

   }

   /**
    * Maps the pointer into content coordinates and selects the first item hit; tapping the item
    * that is already selected notifies the listener instead of reporting a change.
    */
   public final void handlePointer() {
      // Any item left active by an earlier tap is deactivated before hit testing.
      if(this.activeItem != null) {
         Draw.log("  " + this.activeItem);
         this.activeItem.deactivate();
      }

      int x;
      int y;
      // A pending value in tapY is consumed as the tap's y once, then reset to -1 so it is not
      // applied again.
      if(GameCanvas.tapY != -1) {
         x = GameCanvas.pointerX - this.originX;
         y = GameCanvas.tapY - this.originY;
         GameCanvas.tapY = -1;
         if(!Draw.pointInRect(x, y, 0, 0, this.viewWidth, this.viewHeight)) {
            return;
         }

         // Adding scrollOffset turns view y into content y: a tap 10 pixels below the origin, with
         // the list scrolled by 40, tests items at y 50.
         y += this.scrollOffset;
      } else {
         // Without a pending tapY, the pointer is made relative to the current graphics
         // translation and to this list's origin.
         x = GameCanvas.pointerX - GameCanvas.graphics.getTranslateX() - this.originX;
         int localY = GameCanvas.pointerY - GameCanvas.graphics.getTranslateY() - this.originY;
         if(!Draw.pointInRect(x, localY, 0, 0, this.viewWidth, this.viewHeight)) {
            return;
         }

         y = localY + this.scrollOffset;
      }

      // Entries are scanned in order and the first match wins, so overlapping items resolve to the
      // earlier one.
      int hit = -1;

      for(int index = 0; index < this.entries.size(); ++index) {
         TextItem item = (TextItem)this.entries.elementAt(index);
         if(this.hitWholeRow) {
            if(Draw.pointInRect(x, y, this.hitX, item.y, this.viewWidth, item.height)) {
               hit = index;
               break;
            }
         } else if(item.contains(x, y)) {
            hit = index;
            break;
         }
      }

      if(hit != -1) {
         boolean changed = this.selectedIndex != hit;
         this.selectItem(hit);
         if(changed) {
            this.onSelectionChanged();
         } else {
            this.notifyListener(true);
         }
      }

   }

   /**
    * Splits str into lines no wider than width in the given font and sets that font on each line's
    * item.
    */
   public static final ItemList createTextList(String str, int width, Font font) {
      ItemList list = new ItemList();
      list.font = font;
      String[] lines = TextUtil.splitLines(str, font, width);

      for(int index = 0; index < lines.length; ++index) {
         TextItem item = list.addLine(lines[index]);
         item.textFont = font;
      }

      return list;
   }

   /**
    * Like createTextList, but lines are measured with Fonts2.normalFont and added with
    * addLine(..., 0), without a per-item font.
    */
   public static final ItemList createPlainList(String str, int width, int mode) {
      ItemList list = new ItemList();
      String[] lines = TextUtil.splitLines(str, Fonts2.normalFont, width);

      for(int index = 0; index < lines.length; ++index) {
         list.addLine(lines[index], 0);
      }

      return list;
   }

   /**
    * An item added to a row's list goes on the current line and is not selectable.
    */
   public final void addItem(TextItem item) {
      this.place(item, 1);
   }

   public final void hide() {
      this.clearActive();
      super.hide();
   }

   public final void reset() {
      this.clearActive();
      super.reset();
   }

   /**
    * Shared by hide and reset: deselects every item and drops the active item.
    */
   private void clearActive() {
      this.selectItem(-1);
      this.activeItem = null;
   }
}
