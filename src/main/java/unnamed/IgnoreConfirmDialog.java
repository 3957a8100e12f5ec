package unnamed;

/**
 * SKELETON - to be written.
 */
public final class IgnoreConfirmDialog extends Widget {

    private FriendScreen owner;

    public IgnoreConfirmDialog(FriendScreen owner) {
        this.owner = owner;
    }

    public final void show(String text) {
    }
}
