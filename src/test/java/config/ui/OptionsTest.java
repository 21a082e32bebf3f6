package config.ui;

import static config.ui.ProgramSupport.choose;
import static config.ui.ProgramSupport.logoLabel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

import app.ui.DialogAnswerer;
import config.ConfigStore;
import language.Language;

public class OptionsTest {
    @Rule
    public final TestRule onEventThread = ProgramSupport.onEventThread();

    private MainFrame frame;
    private MainFrame next;

    @After
    public void close() {
        frame.dispose();
        if (next != null) {
            next.dispose();
        }
    }

    @Test
    public void chosenLanguageIsStoredAndShownAtTheNextStart() throws Exception {
        frame = ProgramSupport.start();
        DialogAnswerer answerer = DialogAnswerer.answer("Spanish", JOptionPane.OK_OPTION);
        choose(frame, "menu.language");
        assertEquals(Language.translate("dialog.languages.restart"), answerer.await().get(1));

        ConfigStore.load(ProgramSupport.settingsFile);
        assertEquals("es", ConfigStore.getSetting("ui.language"));
        Language.selectLanguage(ConfigStore.getSetting("ui.language"));
        next = new MainFrame();
        assertEquals(MainFrame.TITLE + " - sin nombre", next.getTitle());
        assertEquals("Archivo", next.getJMenuBar().getMenu(0).getText());
    }

    @Test
    public void chosenImageSizeIsStoredAndTheNextFrameShowsTheLogoFull() throws Exception {
        frame = ProgramSupport.start();
        DialogAnswerer answerer = DialogAnswerer.answer("Big", JOptionPane.OK_OPTION);
        choose(frame, "menu.imgsize");
        assertEquals(Language.translate("dialog.imgsize.restart"), answerer.await().get(1));

        ConfigStore.load(ProgramSupport.settingsFile);
        assertEquals("big", ConfigStore.getSetting("ui.imgsize"));
        next = new MainFrame();
        assertEquals(16, logoLabel(next).getIcon().getIconWidth());
    }

    @Test
    public void aboutShowsTheTranslatedText() throws Exception {
        frame = ProgramSupport.start("ui.language=es");
        DialogAnswerer answerer = DialogAnswerer.answer(JOptionPane.OK_OPTION);
        choose(frame, "menu.about");
        List<Object> shown = answerer.await();

        JLabel text = DialogAnswerer.find((JComponent) shown.get(0), JLabel.class);
        assertTrue(text.getText().contains(Language.translate("dialog.about.msg")));
        assertTrue(text.getText().contains("Todos los derechos reservados."));
    }
}
