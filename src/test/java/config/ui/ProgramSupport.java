package config.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

import app.ui.DialogAnswerer;
import config.ConfigStore;
import language.Language;

/**
 * Starts the program as Main joins it, with its settings file in a temporary folder, runs each
 * test on the event thread, where Swing expects its calls, and finds the controls a user sees.
 */
public abstract class ProgramSupport {
    /**
     * Static, but made anew before each test, so no settings carry over.
     */
    static File folder;
    static File settingsFile;

    MainFrame frame;

    @Rule
    public final TestRule onEventThread = (base, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            // An array, so the lambda can hand back the failure.
            Throwable[] failure = new Throwable[1];
            // A modal dialog blocks here until answered, so the answers come from DialogAnswerer's
            // thread.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    base.evaluate();
                } catch (Throwable t) {
                    failure[0] = t;
                }
            });
            if (failure[0] != null) {
                throw failure[0];
            }
        }
    };

    @Before
    public void startProgram() throws IOException {
        folder = Files.createTempDirectory("lcpos").toFile();
        settingsFile = new File(folder, "lcpos-config.cfg");
        ConfigStore.load(settingsFile);
        Language.setBundleName("com.jalrerio.qrobe.lcpos.languages.language");
        Language.selectLanguage(ConfigStore.getSetting("ui.language"));
        frame = new MainFrame();
    }

    @After
    public void closeProgram() {
        frame.dispose();
    }

    /**
     * Runs the listener of the menu item whose text is the translation of key, as a click does,
     * with its dialogs given the replies; returns the messages they showed.
     */
    List<Object> choose(String key, Object... replies) throws InterruptedException {
        // Started before the click, since a modal dialog blocks the event thread until it is
        // answered.
        DialogAnswerer answerer = DialogAnswerer.answer(replies);
        String text = Language.translate(key);
        for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
            JMenu menu = frame.getJMenuBar().getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                if (menu.getItem(i).getText().equals(text)) {
                    // Only the first listener runs, with a null event; the first item whose text
                    // matches, in any menu, is used.
                    menu.getItem(i).getActionListeners()[0].actionPerformed(null);
                    return answerer.await();
                }
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /** The control that the form labels with text. */
    static Component field(Container container, String text) {
        for (Component c : container.getComponents()) {
            if (c instanceof JLabel && text.equals(((JLabel) c).getText())) {
                // Null when the label names no control.
                return ((JLabel) c).getLabelFor();
            }
            if (c instanceof Container) {
                Component found = field((Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    JTextField text(String label) {
        return (JTextField) field(frame, label);
    }

    static JLabel logoLabel(MainFrame frame) {
        // The logo field is a container whose first component is the label with the icon.
        return (JLabel) ((Container) field(frame, "Logo")).getComponent(0);
    }

    /** A BMP of the given size and image type, white but for its first black pixels. */
    public static byte[] bmp(int width, int height, int black, int type) throws IOException {
        BufferedImage image = new BufferedImage(width, height, type);
        // Row-major: pixel i is at (i % width, i / width), so 10 black pixels of a 16-wide image
        // are the first 10 of row 0.
        for (int i = 0; i < width * height; i++) {
            image.setRGB(i % width, i / width, i < black ? 0 : 0xffffff);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "bmp", out);
        return out.toByteArray();
    }
}
