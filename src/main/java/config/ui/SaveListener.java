/*
 * Saves to the current path, asking for one only when the project has never been saved or opened.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveListener implements ActionListener {

	final MainFrame frame;

	SaveListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.saveFile(false);
	}
}
