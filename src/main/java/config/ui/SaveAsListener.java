/*
 * Saves through saveFile with ask set, so a destination is always requested, even when one is
 * already known.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAsListener implements ActionListener {

	final MainFrame frame;

	SaveAsListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.saveFile(true);
	}
}
