/*
 * Stores the time checkbox state in the settings as soon as it is toggled.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimeListener implements ActionListener {

	final MainFrame frame;

	TimeListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.config.getSettings().setPrintTime(frame.timeCheck.isSelected());
	}
}
