/*
 * Writes the enable checkbox straight into the selected channel's config, then makes that
 * channel's price and line fields editable or read-only to match.
 */
package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChannelEnableListener implements ActionListener {

	final MainFrame frame;

	ChannelEnableListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean flag = frame.channelEnableCheck.isSelected();
		frame.config.getChannels()[frame.channelCombo.getSelectedIndex()].setEnabled(flag);
		frame.setChannelFieldsEditable();
	}
}
