package cc.lormerel.tuogan.data.http.model;

/**
 * State of the verification-code count-down: finished or the milliseconds still to go.
 */
public class CountDownStatus {

    private boolean finish;
    /**
     * Both fields start as false and 0, so a fresh object reads as not finished with no time left.
     */
    private long millisUntilFinished;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    public void setMillisUntilFinished(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }
}
