/*
 * Checks the frame as it opens with fresh settings: the title, English menus, default VAT and the
 * first channel disabled. It also checks that a blank stored language selects none.
 */
package config.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.JMenuBar;

import org.junit.Test;

import config.ConfigStore;
import language.Language;

public class StartTest extends ProgramSupport {
    @Test
    public void startShowsTheDefaultProject() {
        assertEquals(MainFrame.TITLE + " - unnamed", frame.getTitle());
        JMenuBar bar = frame.getJMenuBar();
        assertEquals("File Options Device Help", bar.getMenu(0).getText() + " "
            + bar.getMenu(1).getText() + " " + bar.getMenu(2).getText() + " "
            + bar.getMenu(3).getText());
        assertEquals("21,00", frame.vatField.getText());
        // Channel 1 in the combo is channel index 0 in the config.
        assertEquals("Channel 1", frame.channelCombo.getSelectedItem());
        // Default amounts are shown with a comma and two decimals.
        assertEquals("0,00", text("Price").getText());
        assertFalse(frame.channelEnableCheck.isSelected());
        // The 16x16 placeholder logo, halved since "small" is the default image size.
        assertEquals(8, logoLabel(frame).getIcon().getIconWidth());
    }

    @Test
    public void aBlankStoredLanguageSelectsNone() {
        ConfigStore.setSetting("ui.language", "");
        assertFalse(Language.selectLanguage(ConfigStore.getSetting("ui.language")));
    }
}
