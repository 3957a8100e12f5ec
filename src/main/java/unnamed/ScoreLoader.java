package unnamed;

// 后台加载擂台战况页的线程
public final class ScoreLoader extends Thread {

	private ScoreScreen owner;

	public ScoreLoader(final ScoreScreen owner) {
		this.owner = owner;
	}

	/**
	 * Builds the results list of the screen's new page in place of the old one; after loading,
	 * App.hideLoading is called.
	 */
	public final void run() {
		this.owner.buildList();
		// Only after buildList returns, so loading shows until the list is ready.
		App.hideLoading();
	}
}
