/*
 * Loads a chosen project file into the existing config arrays, then refreshes the form and the
 * title from them.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JFileChooser;

import app.config.ConfigIO;
import app.ui.FileChooser;
import app.ui.Messages;

class OpenFileListener implements ActionListener {

	final MainFrame frame;

	OpenFileListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String path;
		try {
			path = FileChooser.chooseFile(frame, JFileChooser.OPEN_DIALOG, "prj");
			if (path != null) {
				// Only names ending in ".prj" are loaded; any other name shows an error and leaves
				// config untouched.
				if (path.endsWith(".prj")) {
					ConfigIO.loadConfig(path, frame.config.getChannels(),
						frame.config.getSettings());
					frame.loadFromConfig();
					// Set after the load and refresh, so an IOException keeps the previous file
					// name and title.
					frame.setFileName(path);
				} else {
					Messages.showError(frame, "file.error.not_prj");
				}
			}
		} catch (IOException ioe) {
			Messages.showError(frame, "file.error.file_open");
		}
	}
}
