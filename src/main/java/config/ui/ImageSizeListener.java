/*
 * Opens the image size choice dialog; the frame reads that setting only when its controls are
 * built, not on a form already shown.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.Dialogs;

class ImageSizeListener implements ActionListener {

	final MainFrame frame;

	ImageSizeListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Dialogs.chooseImageSize(frame);
	}
}
