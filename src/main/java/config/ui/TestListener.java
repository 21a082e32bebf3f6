/*
 * Starts a device test for the selected channel, passing its zero-based combo index as a decimal
 * string, for example "0" for the first channel.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.SerialPortTask;
import serial.TestTask;

class TestListener implements ActionListener {

	final MainFrame frame;

	TestListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		TestTask task = new TestTask(Integer.toString(frame.channelCombo.getSelectedIndex()));
		new SerialPortTask(frame, task).execute();
	}
}
