/*
 * Sends the settings' current logo bytes to the device through a SerialPortTask; no form fields
 * are copied first, as the logo is stored when it is shown.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.SerialPortTask;
import printer.LogoTask;

class SendLogoListener implements ActionListener {

	final MainFrame frame;

	SendLogoListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		LogoTask task = new LogoTask(frame.config.getSettings().getImage());
		new SerialPortTask(frame, task).execute();
	}
}
