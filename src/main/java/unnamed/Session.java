/*
 * Plain record of a title, subtitle, count, url, location and id.
 */
package unnamed;

public final class Session {

   public String title;
   public String subtitle = "";
   public int count;
   public String url;
   public String province = "";
   public String city = "";
   public String id;
}
