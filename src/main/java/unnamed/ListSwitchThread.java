package unnamed;

/**
 * SKELETON - to be written.
 */
public final class ListSwitchThread extends Thread {

    private AchievementScreen owner;

    public ListSwitchThread(AchievementScreen owner) {
        this.owner = owner;
    }
}
