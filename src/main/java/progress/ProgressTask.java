package progress;

import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JFrame;
import javax.swing.SwingWorker;

import app.ui.Messages;

/**
 * A SwingWorker which shows a progress dialog while running in the
 * background. The progress dialog is modal, so that it will block
 * interaction with other parts of the UI.
 */
public abstract class ProgressTask
 extends SwingWorker<Void, Integer> {

	protected JFrame frame;
	private ProgressDialog progressDialog;
	protected final ProgressListener progressListener =
						new ProgressAdapter(this);

	/**
	 * Creates a new ProgressTask whose progress dialog is owned by the
	 * given frame.
	 */
	public ProgressTask(JFrame parent, String title, String message) {
		frame = parent;
		progressDialog = new ProgressDialog(frame, title, message);
	}

	/**
	 * Starts the background task and shows the progress dialog.
	 */
	public void startTask() {

		// The dialog is made indeterminate and shown after execute, because showing a modal dialog
		// blocks this thread until it is closed.
		execute();
		progressDialog.setIndeterminate(true);
	}

	// Lets ProgressAdapter publish progress, since publish is protected
	void publishProgress(int percent) {
		publish(percent);
	}

	@Override
	protected void process(List<Integer> list) {
		for (int i : list) {
			progressDialog.updateProgress(i);
		}
	}

	/**
	 * Runs doWork in the background thread.
	 */
	@Override
	protected Void doInBackground() {
		doWork();
		return null;
	}

	// Override this in subclasses to perform long-running operations
	protected abstract void doWork();

	@Override
	public void done() {
		try {
			progressDialog.closeDialog();
			onFinished();
			// Rethrows a failure of the background work
			get();
		} catch(ExecutionException e) {
			Messages.showError(frame, e.getCause() + "???");
		} catch(Exception e) {
			Messages.showError(frame, e + "???");
		}
	}

	protected abstract void onFinished();

}
