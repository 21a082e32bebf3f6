/*
 * Writes the security code checkbox state into the settings when toggled; loadFromConfig sets the
 * box without firing this listener.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecCodeListener implements ActionListener {
	final MainFrame frame;

	SecCodeListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean flag = frame.seccodeCheck.isSelected();
		frame.config.getSettings().setSeccode(flag);
	}
}
