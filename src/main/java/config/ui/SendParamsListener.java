/*
 * Copies the visible form into config, then sends all channels and settings to the device as a
 * price list through a SerialPortTask.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.SerialPortTask;
import printer.PriceListTask;

class SendParamsListener implements ActionListener {

	final MainFrame frame;

	SendParamsListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		/* need to get current values from form first */
		frame.storeChannel(frame.channelCombo.getSelectedIndex());
		// Without these two calls, edits to text fields and to the channel on screen would not
		// reach the device.
		frame.readFieldsIntoConfig();

		PriceListTask task = new PriceListTask(frame.config.getChannels(), frame.config.getSettings(),
			frame.config);
		new SerialPortTask(frame, task).execute();
	}
}
