package unnamed;

/**
 * SKELETON - to be written.
 */
public final class DeleteConfirmDialog extends Widget {

    private FriendScreen owner;

    public DeleteConfirmDialog(FriendScreen owner) {
        this.owner = owner;
    }

    public final void show(String text) {
    }
}
