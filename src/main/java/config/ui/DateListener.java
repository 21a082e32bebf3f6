/*
 * Creates and shows a new date dialog owned by the main frame each time the Device menu's date
 * item is chosen.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.DateDialog;

class DateListener implements ActionListener {

	final MainFrame frame;

	DateListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DateDialog dialog = new DateDialog(frame);
		dialog.showDialog();
	}
}
