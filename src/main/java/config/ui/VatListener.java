/*
 * Stores the VAT print flag when toggled and makes the VAT percentage field editable only while
 * that flag is on.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VatListener implements ActionListener {

	final MainFrame frame;

	VatListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean flag = frame.vatCheck.isSelected();
		frame.config.getSettings().setPrintVat(flag);
		frame.vatField.setEditable(flag);
	}
}
