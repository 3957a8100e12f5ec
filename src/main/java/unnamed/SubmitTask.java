package unnamed;

// 提交成绩的任务: 把本关成绩发到所在的擂台
public final class SubmitTask extends BaseTask {

    private int score;

    public SubmitTask(int score) {
        this.score = score;
    }

    // 执行任务: 成功为 1, 失败为 2 (原因在 App.error)
    public final void execute() {
        // Sent as newline-separated key=value lines; a null reply counts as failure.
        result = App.call("submit", "level=" + PuzzleCanvas.selectedLevel + "\nscore=" + score) != null ? 1 : 2;
    }
}
