/*
 * Shows the About dialog over the main frame, with the panel from AboutPanel as its content and a
 * title made of the translated about text followed by the window title.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.jalrerio.qrobe.lcpos.AboutPanel;

import language.Language;

class AboutListener implements ActionListener {

	final MainFrame frame;

	AboutListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JOptionPane.showMessageDialog(frame, AboutPanel.create(),
			Language.translate("dialog.about.title") + " " + MainFrame.TITLE,
			JOptionPane.INFORMATION_MESSAGE);
	}
}
