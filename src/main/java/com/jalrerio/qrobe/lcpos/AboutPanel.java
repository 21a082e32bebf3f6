/*
 * Builds the about dialog's content as one panel: a label with the program name, version,
 * translated message and rights notice in the center, and a link label at the bottom that shows a
 * hand cursor and opens the homepage through HomepageLinkListener when clicked.
 */
package com.jalrerio.qrobe.lcpos;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import language.Language;

/**
 * Content of the about dialog.
 */
public class AboutPanel {
	public static JComponent create() {

		// Text starting with <html> makes Swing render the label as HTML; the two translated
		// strings are looked up each time create is called.
		JLabel top = new JLabel("<html><b>Examplesoft config " + 
			"1.0.0_00" + "</b>" +
			 	"<br>" + Language.translate("dialog.about.msg") +
			 	"<br><br>" +
			 	"&copy; 2015 Examplesoft. " +
			 		Language.translate("dialog.about.rights") + "<br><br>" +
			 	"</html>"
		);

		JLabel bottom = new JLabel(
			"<html><font color=\"0000ff\">" +
				"http://www.examplesoft.example/" +
				"</font><br><br></html>"
		);
		bottom.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		bottom.addMouseListener(new HomepageLinkListener());

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(top, BorderLayout.CENTER);
		panel.add(bottom, BorderLayout.SOUTH);

		return panel;
	}
}
