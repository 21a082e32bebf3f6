/*
 * Lets the user replace the logo by clicking its preview. A chosen file must end in .bmp and is
 * read whole; the bytes are stored in the settings only after the frame has decoded and displayed
 * them.
 */
package config.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.JFileChooser;

import app.config.ImageUtils;
import app.ui.FileChooser;
import app.ui.Messages;

class LogoClickListener extends MouseAdapter {

	final MainFrame frame;

	LogoClickListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		try {
			String path = FileChooser.chooseFile(frame, JFileChooser.OPEN_DIALOG, "bmp");
			// A null path leaves the logo and settings unchanged.
			if (path != null) {
				// The suffix test is case-sensitive, so a name ending in ".BMP" is rejected with
				// an error.
				if (!path.endsWith(".bmp")) {
					Messages.showError(frame, "image.error.not_bmp");
					return;
				}

				byte[] contents = ImageUtils.readFile(path);
				// The preview is shown before the settings are updated, so a read or decode
				// failure leaves both unchanged.
				if (frame.showLogo(contents)) {
					frame.config.getSettings().setImage(contents);
				}
			}
		} catch (IOException ioe) {
			Messages.showError(frame, "image.error.read");
		}
	}
}
