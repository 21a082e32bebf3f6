/*
 * Static helpers that show a choice dialog and save the selection through ConfigStore: the serial
 * port, the interface language and the image size. Cancelling returns null and leaves the setting
 * unchanged. Language and size changes are followed by a message telling the user to restart.
 */
package app.ui;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import config.ConfigStore;
import language.Language;
import serial.PortInfo;
import serial.SerialConnection;

public class Dialogs {
    public static void chooseSerialPort(JFrame parent) {
	PortInfo[] ports = SerialConnection.listPorts();
	// The initial value "" matches no port, so no entry is preselected.
	PortInfo chosen =
	    (PortInfo) JOptionPane.showInputDialog(parent,
		Language.translate("dialog.comms.ports"),
		Language.translate("dialog.comms.title"),
		JOptionPane.PLAIN_MESSAGE, null, ports, "");
	if (chosen != null) {
	    ConfigStore.setSetting("serial.port", chosen.getName());
	}
    }

    public static void chooseLanguage(JFrame parent) {
	Object [] languages = new Object [] {
	    Language.translate("dialog.languages.spanish"),
	    Language.translate("dialog.languages.english")
	};
	String currentLangId = ConfigStore.getSetting("ui.language");
	// Any stored value other than "es", including null, preselects English.
	int selectedIndex = "es".equals(currentLangId) ? 0 : 1;
	String choice =
	    (String) JOptionPane.showInputDialog(parent,
		Language.translate("dialog.languages.choose"),
		Language.translate("dialog.languages.title"),
		JOptionPane.QUESTION_MESSAGE, null,
		languages, languages[selectedIndex]);
	if (choice != null) {
	    // The choice is mapped back by comparing it with the translated label, so the two labels
	    // must differ.
	    String langId =
		choice.equals(Language.translate("dialog.languages.spanish"))
		    ? "es" : "en";
	    ConfigStore.setSetting("ui.language", langId);
	    Messages.showInfo(parent, "dialog.languages.restart");
	}
    }

    public static void chooseImageSize(JFrame parent) {
	Object [] sizes = new Object [] {
	    Language.translate("dialog.imgsize.small"),
	    Language.translate("dialog.imgsize.big")
	};
	String current = ConfigStore.getSetting("ui.imgsize");
	// Any stored value other than "small", including null, preselects big.
	int selectedIndex = "small".equals(current) ? 0 : 1;
	String choice =
	    (String) JOptionPane.showInputDialog(parent,
		Language.translate("dialog.imgsize.choose"),
		Language.translate("dialog.imgsize.title"),
		JOptionPane.QUESTION_MESSAGE, null,
		sizes, sizes[selectedIndex]);
	if (choice != null) {
	    String size =
		choice.equals(Language.translate("dialog.imgsize.small"))
		    ? "small" : "big";
	    ConfigStore.setSetting("ui.imgsize", size);
	    Messages.showInfo(parent, "dialog.imgsize.restart");
	}
    }
}
