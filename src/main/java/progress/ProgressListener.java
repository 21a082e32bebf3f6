package progress;

/**
 * Callback interface for ProgressTask to report task progress to the UI thread.
 */
public interface ProgressListener {

    /**
     * soFar and expected are raw counts, not percentages.
     */
    public void report(int soFar, int expected);
}
