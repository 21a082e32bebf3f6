/*
 * Asks for confirmation when the File menu's exit item is chosen, and ends the whole process with
 * status 0 only when the user confirms.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import app.ui.Messages;

class ExitListener implements ActionListener {

	final MainFrame frame;

	ExitListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (Messages.confirm(new JFrame(), "menu.exit", "dialog.sure.question")) {
			System.exit(0);
		}
	}
}
