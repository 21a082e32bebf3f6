package config.ui;

import app.ui.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the language chooser with this frame as owner.
 */
class LanguageListener implements ActionListener {
    final MainFrame frame;

    LanguageListener(MainFrame frame) {
        this.frame = frame;
    }

    /**
     * The event is never read, so calling this with null acts as a click.
     */
    public void actionPerformed(ActionEvent ev) {
        Dialogs.chooseLanguage(frame);
    }
}
