package config.ui;

import app.ui.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action event to the language chooser, using the frame it was built with as the
 * owner.
 */
class ActionForwarder implements ActionListener {
    final MainFrame target;

    ActionForwarder(MainFrame frame) {
        target = frame;
    }

    public void actionPerformed(ActionEvent ev) {
        Dialogs.chooseLanguage(target);
    }
}
