package unnamed;

public final class ResourceCleanupThread extends Thread {
	
	private FriendScreen owner;

	public ResourceCleanupThread(final FriendScreen owner) {
		this.owner = owner;
	}

	/**
	 * Rebuilds the friend list: both lists are taken out of the item set, the friend list is
	 * rebuilt and paged, and it is marked ready while the request list is not; after loading,
	 * App.shutdown is called.
	 */
	public final void run() {
		FriendScreen.beginReload(this.owner);
		this.owner.items.removeElement(this.owner.friendList);
		this.owner.items.removeElement(this.owner.requestList);
		this.owner.buildFriendList();
		this.owner.initPagingOf(this.owner.friendList);
		this.owner.friendList.ready = true;
		if (this.owner.requestList != null) {
			this.owner.requestList.ready = false;
		}
		this.owner.friendList.load();
		App.shutdown();
	}
}
