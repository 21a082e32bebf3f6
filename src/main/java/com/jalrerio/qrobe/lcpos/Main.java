/*
 * Starts the configuration tool: applies the JGoodies Windows look and feel if supported, loads
 * settings from lcpos-config.cfg in the working directory, selects the stored interface language,
 * then opens the main window.
 */
package com.jalrerio.qrobe.lcpos;

import com.jgoodies.looks.windows.WindowsLookAndFeel;

import config.ConfigStore;

import config.ui.MainFrame;

import java.io.File;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import language.Language;

public class Main {

	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(new WindowsLookAndFeel());
		} catch (UnsupportedLookAndFeelException e) {
			// ignore and continue
		}
		File configStoreFile = new File("lcpos-config.cfg");
		ConfigStore.load(configStoreFile);
		Language.setBundleName("com.jalrerio.qrobe.lcpos.languages.language");
		// Runs after load because the language comes from the loaded ui.language setting.
		Language.selectLanguage(ConfigStore.getSetting("ui.language"));
		new MainFrame();
	}
}
