/*
 * Picks logo files through LogoClickListener, with DialogAnswerer choosing the file, and checks
 * which pictures the settings keep and what the form shows.
 */
package config.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.Test;

import app.ui.DialogAnswerer;
import language.Language;

public class LogoTest extends ProgramSupport {
    /** Clicks the logo, picks a file of that name and contents, and closes an error shown. */
    private List<Object> pick(String name, byte[] contents, boolean rejected) throws Exception {
        File file = new File(folder, name);
        Files.write(file.toPath(), contents);
        // A rejected file shows an error pane, so OK is queued after the file to close it, and the
        // messages returned start with that error.
        DialogAnswerer answerer = rejected ? DialogAnswerer.answer(file, JOptionPane.OK_OPTION)
            : DialogAnswerer.answer(file);
        // The listener is called directly with a null event, which works only while it ignores the
        // event.
        new LogoClickListener(frame).mouseClicked(null);
        return answerer.await();
    }

    @Test
    public void aOneBitBmpShowsHalvedAndIsKept() throws Exception {
        byte[] logo = bmp(120, 60, 30, BufferedImage.TYPE_BYTE_BINARY);
        pick("logo.bmp", logo, false);
        // A logo 120 pixels wide shows as 60, half size under the default "small" image size.
        assertEquals(60, logoLabel(frame).getIcon().getIconWidth());
        assertArrayEquals(logo, frame.config.getSettings().getImage());
    }

    @Test
    public void eachRejectedLogoShowsItsOwnErrorAndKeepsThePrevious() throws Exception {
        byte[] kept = frame.config.getSettings().getImage();
        // A valid 1-bit BMP named logo.png is still refused as not BMP, so the name is checked as
        // well as the contents.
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
            Object shown = pick(cases[i][0], contents[i], true).get(0);
            assertEquals(cases[i][0], Language.translate(cases[i][1]), shown);
            // The settings still hold the logo they had before the first pick.
            assertArrayEquals(cases[i][0], kept, frame.config.getSettings().getImage());
        }
    }
}
