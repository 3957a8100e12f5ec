package unnamed;

public final class ResourceCleanupThread extends Thread {
	
	private FriendScreen owner;

	public ResourceCleanupThread(final FriendScreen owner) {
		this.owner = owner;
	}

	/**
	 * Rebuilds the friend list: both lists are taken out of the item set, the friend list is
	 * rebuilt, paged and put back, and it takes the focus while the request list does not; after loading,
	 * App.hideLoading is called.
	 */
	public final void run() {
		FriendScreen.loadFriendPageOf(this.owner);
		this.owner.items.removeElement(this.owner.friendList);
		this.owner.items.removeElement(this.owner.requestList);
		this.owner.buildFriendList();
		this.owner.addWidget(this.owner.friendList);
		this.owner.friendList.active = true;
		if (this.owner.requestList != null) {
			this.owner.requestList.active = false;
		}
		this.owner.friendList.reset();
		App.hideLoading();
	}
}
