package config.ui;

import static config.ui.ProgramSupport.bmp;
import static config.ui.ProgramSupport.logoLabel;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

import app.ui.DialogAnswerer;
import language.Language;

public class LogoTest {
    @Rule
    public final TestRule onEventThread = ProgramSupport.onEventThread();

    private MainFrame frame;

    @Before
    public void open() throws Exception {
        frame = ProgramSupport.start();
    }

    @After
    public void close() {
        frame.dispose();
    }

    /** Clicks the logo and picks the file with the given name and contents. */
    private DialogAnswerer pick(String name, byte[] contents, Object... replies) throws Exception {
        File file = new File(ProgramSupport.folder, name);
        Files.write(file.toPath(), contents);
        Object[] all = new Object[replies.length + 1];
        all[0] = file;
        System.arraycopy(replies, 0, all, 1, replies.length);
        DialogAnswerer answerer = DialogAnswerer.answer(all);
        new LogoClickListener(frame).mouseClicked(null);
        return answerer;
    }

    @Test
    public void aOneBitBmpShowsHalvedAndIsKept() throws Exception {
        byte[] logo = bmp(120, 60, 30, BufferedImage.TYPE_BYTE_BINARY);
        pick("logo.bmp", logo).await();
        assertEquals(60, logoLabel(frame).getIcon().getIconWidth());
        assertArrayEquals(logo, frame.config.getSettings().getImage());
    }

    @Test
    public void eachRejectedLogoShowsItsOwnErrorAndKeepsThePrevious() throws Exception {
        byte[] kept = frame.config.getSettings().getImage();
        byte[] oneBit = bmp(16, 16, 0, BufferedImage.TYPE_BYTE_BINARY);
        String[][] cases = {
            { "logo.png", "image.error.not_bmp" },
            { "text.bmp", "image.error.not_bmp" },
            { "colour.bmp", "image.error.not_1bpp" },
            { "large.bmp", "image.error.size" },
        };
        byte[][] contents = {
            oneBit,
            "not an image, only some text".getBytes(),
            bmp(16, 16, 0, BufferedImage.TYPE_INT_RGB),
            bmp(561, 10, 0, BufferedImage.TYPE_BYTE_BINARY),
        };
        for (int i = 0; i < cases.length; i++) {
            Object shown = pick(cases[i][0], contents[i], JOptionPane.OK_OPTION).await().get(0);
            assertEquals(cases[i][0], Language.translate(cases[i][1]), shown);
            assertArrayEquals(cases[i][0], kept, frame.config.getSettings().getImage());
        }
    }
}
