package unnamed;

/**
 * Background thread: runs one task, then a DelayTask with that task's result.
 */
public final class Worker extends Thread {

    private BaseTask task;

    public Worker(BaseTask task) {
        this.task = task;
    }

    public final void run() {
        task.execute();
        // The follow-up runs on this same thread, after execute has returned.
        DelayTask next = new DelayTask(this);
        next.result = task.result;
        next.execute();
    }
}
