/*
 * Plain holder for a nickname, avatar, game name and signature, all starting as empty strings.
 */
package unnamed;

public final class Credentials {

   public String nickname = "";
   public String avatar = "";
   public String gameName = "";
   public String signature = "";
}
