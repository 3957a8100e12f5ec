package unnamed;

/**
 * SKELETON - to be written.
 */
public final class Worker {
}
