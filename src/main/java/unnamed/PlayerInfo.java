/*
 * Holds one player's profile and ranking fields; toString joins them into a single labelled line,
 * in which the achieve and online parts are fixed text.
 */
package unnamed;

public final class PlayerInfo {

   public String openId = null;
   public String token = null;
   public String nickname = "";
   public String province = "";
   public String city = "";
   public String avatarUrl;
   public String signature = "开心";
   /**
    * gameName is private and is read only by toString.
    */
   private String gameName = "";
   public int score;
   public int rank;
   public String gameFeint = "";
   public String achieveText = "";
   public String lastLogin = "";


   public final String toString() {
      return "User name " + this.nickname + " province " + this.province + "  city " + this.city + " profilePictureUrl  " + this.avatarUrl + " sig " + this.signature + " gameName " + this.gameName + " achieve 0 score " + this.score + " rank " + this.rank + " online false  gameFeint " + this.gameFeint;
   }
}
