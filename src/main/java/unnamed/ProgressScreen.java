/*
 * A screen task that, while loading, paints a progress bar and holds off normal ticking until the
 * shared progress count reaches maxProgress. Otherwise it ticks as a PendingTask, paints its
 * content and routes selections to onSelectItem.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ProgressScreen extends PendingTask {

   public int screenWidth = GameCanvas.screenWidth;
   public int screenHeight = GameCanvas.screenHeight;
   public static int progress = 0;
   public static int maxProgress = 10;
   private boolean loading;
   private boolean loadDone;


   public abstract void onSelectItem(int id);

   public abstract void paintContent(Graphics g);

   /**
    * progress advances only while loadDone is set; at maxProgress both flags clear, and the next
    * tick runs the PendingTask cycle.
    */
   public final void tick() {
      if(this.loading) {
         if(this.loadDone) {
            ++progress;
         }

         if(progress >= maxProgress) {
            this.loading = false;
            this.loadDone = false;
         }
      } else {
         super.tick();
      }

   }

   public final void onSelect(int index) {
      this.onSelectItem(index);
   }

   /**
    * A current of -1 would mean that no selection was applied; current starts at 0.
    */
   public final void paint(Graphics g) {
      if(this.loading) {
         this.paintProgress(g);
      } else if(this.current == -1) {
         System.out.println("  myscreen  尚未初始化  !!!!");
      } else {
         this.paintContent(g);
      }

   }

   public void paintProgress(Graphics g) {
      g.setClip(0, 0, this.screenWidth, this.screenHeight);
      g.setColor(0);
      g.fillRect(0, 0, this.screenWidth, this.screenHeight);
      g.setColor(65280);
      int margin = this.screenWidth / 30;
      int barWidth = this.screenWidth - margin - margin;
      int barHeight = this.screenHeight / 16;
      int y = (this.screenHeight >> 1) - barHeight;
      g.drawRect(margin, y, barWidth, barHeight);
      // The fill covers (progress + 1) / maxProgress of the bar: at width 240 the margin is 8 and
      // the bar 224, so progress 4 with maxProgress 10 fills 112 pixels.
      g.fillRect(margin, y, barWidth * (progress + 1) / maxProgress, barHeight);
   }
}
