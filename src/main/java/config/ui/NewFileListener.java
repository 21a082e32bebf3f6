/*
 * Resets the shared config to defaults, refreshes every form field from it and clears the file
 * path so the next Save asks for one.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewFileListener implements ActionListener {

	final MainFrame frame;

	NewFileListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.config.loadDefault();
		frame.loadFromConfig();
		frame.setFileName(null);
	}
}
