/*
 * After the user confirms, runs a ResetTask through a SerialPortTask owned by the main frame;
 * declining does nothing.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.Messages;
import app.ui.SerialPortTask;
import printer.ResetTask;

class ResetListener implements ActionListener {

	final MainFrame frame;

	ResetListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (Messages.confirm(frame, "dialog.reset.title", "dialog.sure.question")) {
			ResetTask task = new ResetTask();
			new SerialPortTask(frame, task).execute();
		}
	}
}
