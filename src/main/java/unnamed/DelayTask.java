package unnamed;

// 延迟任务
public final class DelayTask extends BaseTask {

    // 构造函数
    public DelayTask(Worker worker) {

    }

    // 执行任务
    public final void execute() {
        // A result of 1 queues task 3 straight away and opens the overlay that shows it. Any
        // other result waits 600 ms instead.
        if (result == 1) {
            App.tasks.pending = 3;
            SplashScreen.splashDone = false;
        } else {
            try {
                Thread.sleep(600L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
