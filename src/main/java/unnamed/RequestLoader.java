package unnamed;

// 后台加载好友请求页的线程
public final class RequestLoader extends Thread {

	private FriendScreen owner;

	public RequestLoader(final FriendScreen owner) {
		this.owner = owner;
	}

	/**
	 * Rebuilds the request list as ResourceCleanupThread does the friend list: the request page is
	 * fetched, both lists leave the item set, the request list is rebuilt and put back with the focus;
	 * after loading, App.hideLoading is called.
	 */
	public final void run() {
		FriendScreen.loadRequestPage(this.owner);
		// Both lists leave first, so only the request list is in the set afterwards.
		this.owner.items.removeElement(this.owner.friendList);
		this.owner.items.removeElement(this.owner.requestList);
		this.owner.buildRequestList();
		this.owner.addWidget(this.owner.requestList);
		this.owner.requestList.active = true;
		this.owner.friendList.active = false;
		this.owner.requestList.reset();
		// Hidden last, once the new list has the focus.
		App.hideLoading();
	}
}
