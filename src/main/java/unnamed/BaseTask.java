package unnamed;

/**
 * A job run on a Worker thread; result tells how it ended (1 = done).
 */
public abstract class BaseTask {

    /**
     * Starts at 0; only 1 has a meaning, done.
     */
    public int result;

    public abstract void execute();
}
