/*
 * Loads the menu background image into a shared static; a failed load prints the trace and leaves
 * background unchanged.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class MenuBackground {

   public static Image background;


   public static final void loadBackground() {
      try {
         background = Image.createImage("/UI/menuback.png");
      } catch (IOException e) {
         e.printStackTrace();
      }

   }
}
