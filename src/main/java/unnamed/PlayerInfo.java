package unnamed;

/**
 * Player record from the ranking; string fields start empty, openId and token null, and the
 * signature has a default.
 */
public final class PlayerInfo {

   public String openId = null;
   public String token = null;
   public String nickname = "";
   public String province = "";
   public String city = "";
   public String avatarUrl;
   public String signature = "开心";
   private String gameName = "";
   public int score;
   public int rank;
   public String gameFeint = "";
   public String achieveText = "";
   public String lastLogin = "";


   /**
    * Debug text; achieve always prints 0 and online always prints false.
    */
   public final String toString() {
      return (new StringBuffer("User name ")).append(this.nickname).append(" province ").append(this.province).append("  city ").append(this.city).append(" profilePictureUrl  ").append(this.avatarUrl).append(" sig ").append(this.signature).append(" gameName ").append(this.gameName).append(" achieve ").append(0).append(" score ").append(this.score).append(" rank ").append(this.rank).append(" online ").append(false).append("  gameFeint ").append(this.gameFeint).toString();
   }
}
