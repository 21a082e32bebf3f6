/*
 * Shows modal info, error and yes/no dialogs whose texts are translation keys passed through
 * Language.translate.
 */
package app.ui;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import language.Language;

public class Messages {
    public static void showInfo(JFrame parent, String key) {
	JOptionPane.showMessageDialog(parent, Language.translate(key),
		Language.translate("dialog.message.message"),
		JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showError(JFrame parent, String key) {
	JOptionPane.showMessageDialog(parent, Language.translate(key),
		Language.translate("dialog.message.error"),
		JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Closing the dialog without choosing counts as no, since only YES_OPTION returns true.
     */
    public static boolean confirm(JFrame parent, String titleKey, String questionKey) {
	return JOptionPane.showConfirmDialog(parent, Language.translate(questionKey),
		Language.translate(titleKey),
		JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) ==
		    JOptionPane.YES_OPTION;
    }
}
