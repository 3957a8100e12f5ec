package unnamed;

// 后台加载成就排行页的线程
public final class ListSwitchThread extends Thread {

	private AchievementScreen owner;

	public ListSwitchThread(final AchievementScreen owner) {
		this.owner = owner;
	}

	/**
	 * Fetches the ranking page and rebuilds the rank list in place of the old one; a page turned
	 * from the list keeps the focus on the new page. After loading, App.hideLoading is called.
	 */
	public final void run() {
		// Taken before loading because refreshRank replaces rankList; the old list is then removed
		// from the items.
		ScrollList old = this.owner.rankList;
		AchievementScreen.loadRankingPage(this.owner);
		AchievementScreen.refreshRank(this.owner);
		this.owner.items.removeElement(old);
		this.owner.addWidget(this.owner.rankList);
		// old is null on the first load, so the focus moves to the new list only when a page is
		// turned.
		if (old != null) {
			this.owner.rankList.active = true;
			this.owner.rankList.reset();
		}
		App.hideLoading();
	}
}
