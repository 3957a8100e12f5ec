package unnamed;

/**
 * One achievement as the community server reports it for the player.
 */
public final class AchievementInfo {

    public String name = "";
    public String description = "";
    public int points;
    public long time;
    /**
     * Set only when the reply's fifth field is exactly 1.
     */
    public boolean done;
}
