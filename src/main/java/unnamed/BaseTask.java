package unnamed;

/**
 * SKELETON - to be written.
 */
public abstract class BaseTask {

    public int result;

    public abstract void execute();
}
