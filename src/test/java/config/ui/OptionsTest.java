/*
 * Runs the Options and Help menus, then reads the settings file back and builds a second MainFrame
 * to see a stored choice take effect.
 */
package config.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

import app.ui.DialogAnswerer;
import config.ConfigStore;
import language.Language;
import serial.PortInfo;

public class OptionsTest extends ProgramSupport {
    /**
     * The second frame, built from the stored settings, is disposed after each test besides the
     * one ProgramSupport closes.
     */
    private MainFrame next;

    @After
    public void closeNext() {
        if (next != null) {
            next.dispose();
        }
    }

    @Test
    public void chosenLanguageIsStoredAndShownAtTheNextStart() throws Exception {
        // The chooser gets "Spanish" and OK closes the notice after it; get(1) is that notice, and
        // get(0) is the chooser's own message.
        Object shown = choose("menu.language", "Spanish", JOptionPane.OK_OPTION).get(1);
        assertEquals(Language.translate("dialog.languages.restart"), shown);

        // Loading the file again shows the choice was written out and not only held in memory,
        // stored as "es".
        ConfigStore.load(settingsFile);
        assertEquals("es", ConfigStore.getSetting("ui.language"));
        Language.selectLanguage(ConfigStore.getSetting("ui.language"));
        next = new MainFrame();
        // The next frame is in Spanish, from its title onward.
        assertEquals(MainFrame.TITLE + " - sin nombre", next.getTitle());
        assertEquals("Archivo", next.getJMenuBar().getMenu(0).getText());
    }

    @Test
    public void chosenImageSizeIsStoredAndTheNextFrameShowsTheLogoFull() throws Exception {
        Object shown = choose("menu.imgsize", "Big", JOptionPane.OK_OPTION).get(1);
        assertEquals(Language.translate("dialog.imgsize.restart"), shown);

        ConfigStore.load(settingsFile);
        assertEquals("big", ConfigStore.getSetting("ui.imgsize"));
        next = new MainFrame();
        // The 16-pixel placeholder logo now shows at full width, where StartTest sees 8 under
        // "small".
        assertEquals(16, logoLabel(next).getIcon().getIconWidth());
    }

    @Test
    public void chosenSerialPortIsStored() throws Exception {
        PortInfo port = new PortInfo();
        // The port is a path in the temporary folder; the test checks only that the choice is
        // stored.
        port.setName(new File(folder, "ttyPRINTER").getPath());
        choose("menu.communications", port);
        assertEquals(port.getName(), ConfigStore.getSetting("serial.port"));
    }

    @Test
    public void aboutShowsTheTranslatedText() throws Exception {
        Object shown = choose("menu.about", JOptionPane.OK_OPTION).get(0);
        // The about message is a component, and its text is in the first JLabel inside it.
        JLabel text = DialogAnswerer.find((JComponent) shown, JLabel.class);
        assertTrue(text.getText().contains(Language.translate("dialog.about.msg")));
        assertTrue(text.getText().contains(Language.translate("dialog.about.rights")));
        // No key is left untranslated.
        assertFalse(text.getText().contains("dialog.about"));
    }
}
