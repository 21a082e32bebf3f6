package com.jalrerio.qrobe.lcpos;

import progress.BrowserLauncher;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the homepage when the about dialog's link is clicked.
 */
final class HomepageLinkListener extends MouseAdapter {

	/**
	 * Any click on the owning component opens the homepage; button and click count are not
	 * checked.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		BrowserLauncher.openUrl("http://www.examplesoft.example/");
	}
}
