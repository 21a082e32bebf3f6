package config.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switching channels saves the form into the previous channel before loading the new one.
 */
class ChannelSelectListener implements ActionListener {

	final MainFrame frame;

	ChannelSelectListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		/* Save data of the previous channel, load data for the newly selected one. */
		frame.storeChannel(frame.previousChannel);
		// This must be updated before loading, or the next switch stores the form into the wrong
		// channel.
		frame.previousChannel = frame.channelCombo.getSelectedIndex();
		frame.loadSelectedChannel();
	}
}
