/*
 * Copies the counter checkbox state into the settings each time it is toggled, so saving needs no
 * separate read of this box.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CounterListener implements ActionListener {

	final MainFrame frame;

	CounterListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.config.getSettings().setPrintCounter(frame.counterCheck.isSelected());
	}
}
