/*
 * Forwards reported progress to its task as a whole percentage.
 */
package progress;

class ProgressAdapter implements ProgressListener {

	final ProgressTask task;

	ProgressAdapter(ProgressTask progressTask) {
		task = progressTask;
	}
	
	public void report(int soFar, int expected) {
		// Integer math: 3 of 4 gives 75.
		task.publishProgress(100 * soFar / expected);
	}
}
