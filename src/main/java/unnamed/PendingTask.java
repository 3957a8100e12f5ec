/*
 * Calls update on every tick, then applies at most one queued request; pending holds that request,
 * and -1 means nothing is queued.
 */
package unnamed;

public abstract class PendingTask {

   public int current = 0;
   public int pending = -1;
   public int idleCount;


   public abstract void onSelect(int id);

   public abstract void update();

   /**
    * pending is cleared before onSelect runs, so a request queued inside onSelect carries over to
    * the next tick; idleCount counts the ticks since the last applied request.
    */
   public void tick() {
      this.update();
      if(this.pending != -1) {
         int selected = this.pending;
         this.pending = -1;
         this.onSelect(selected);
         this.current = selected;
         this.idleCount = 0;
      } else {
         ++this.idleCount;
      }

   }
}
