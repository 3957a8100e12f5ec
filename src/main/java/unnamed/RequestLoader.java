package unnamed;

/**
 * SKELETON - to be written.
 */
public final class RequestLoader extends Thread {

    private FriendScreen owner;

    public RequestLoader(FriendScreen owner) {
        this.owner = owner;
    }
}
