package progress;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Shows a progress-bar with a message in a dialog.
 * This dialog is modal - that is, it blocks interaction with the caller.
 */
public class ProgressDialog {

	private JDialog dialog;
	private JLabel messageLabel;
	private JProgressBar progressBar;
	private JFrame parent;
	private String title;

	// Don't show the dialog before this much time has elapsed
	private long startTime;
	/**
	 * Earliest age of the task, in milliseconds, at which progress updates may show the dialog.
	 */
	private int graceMillis = 500;

	// Only show the dialog if the estimated time exceeds this amount
	private int showThreshold = 2000;
	
	public ProgressDialog(JFrame parent, String title, String message) {
		this.parent = parent;
		this.title = title;

		startTime = System.currentTimeMillis();
		progressBar = new JProgressBar();
		messageLabel = new JLabel(message);
	}
	
	/**
	 * Reset this progress-bar to be either determinate or indeterminate
	 */
	public void setIndeterminate(boolean indet) {

		// Creating and showing here blocks the caller until closeDialog, as the dialog is modal.
		progressBar.setIndeterminate(indet);

		// Show the dialog
		if (indet && dialog == null) {
			createDialog();
			dialog.setVisible(true);
		}
	}

	/**
	 * Update the completion level. Show the progress dialog if not already
	 * created.
	 */
	public void updateProgress(int soFar) {
		// Reset back to determinate if previously indeterminate
		if (progressBar.isIndeterminate())
			progressBar.setIndeterminate(false);

		// soFar is a percentage from 0 to 100.
		progressBar.setValue(soFar);

		if (dialog == null) {
			boolean doShow = false;
			// A zero threshold shows the dialog on the first update.
			if (showThreshold == 0)
				doShow = true;
			else if (soFar != 0) {
				long elapsed = System.currentTimeMillis() - startTime;

				if (elapsed >= graceMillis)
					if (elapsed * 100 / soFar >= showThreshold)
						doShow = true;
			}

			if (doShow) {
				createDialog();
				dialog.setVisible(true);
			}
		}
	}

	public void createDialog() {
		BorderLayout layout = new BorderLayout();
		layout.setHgap(20);
		layout.setVgap(10);

		JPanel panel = new JPanel();
		panel.setLayout(layout);
		panel.add(messageLabel, BorderLayout.NORTH);
		panel.add(progressBar, BorderLayout.CENTER);
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// Passing true makes the dialog modal; closing by the window button is disabled so only
		// closeDialog ends it.
		dialog = new JDialog(parent, title, true);
		dialog.getContentPane().add(panel, BorderLayout.CENTER);
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
	}

	/**
	 * Does nothing if the dialog was never created.
	 */
	public void closeDialog() {
		if (dialog != null) {
			progressBar.setIndeterminate(false);
			dialog.setVisible(false);
			dialog.dispose();
		}
	}
}
