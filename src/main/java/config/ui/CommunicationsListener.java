/*
 * Opens the serial port selection dialog from the Options menu with the main frame as parent,
 * leaving the choice itself to Dialogs.chooseSerialPort.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.Dialogs;

class CommunicationsListener implements ActionListener {

	final MainFrame frame;

	CommunicationsListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Dialogs.chooseSerialPort(frame);
	}
}
