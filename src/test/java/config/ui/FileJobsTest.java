/*
 * Drives the File menu through ProgramSupport.choose, which lets DialogAnswerer answer each file
 * chooser and option pane. The tests check what New, Save As and Open do to the form, to the
 * Config behind it and to the frame title. The saved properties file is also read directly, and
 * after New, opening it must bring back every field, flag, channel and the logo bytes.
 */
package config.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JOptionPane;

import org.junit.Test;

import language.Language;

public class FileJobsTest extends ProgramSupport {
    @Test
    public void newRestoresTheDefaultProject() throws Exception {
        text("Common line").setText("Bar");
        frame.seccodeCheck.doClick();
        frame.channelEnableCheck.doClick();
        // New must also forget a set file name, so the title returns to "unnamed".
        frame.setFileName("/somewhere/shop.prj");

        choose("menu.new");

        assertEquals("", text("Common line").getText());
        assertFalse(frame.seccodeCheck.isSelected());
        assertFalse(frame.config.getSettings().isSeccode());
        assertFalse(frame.channelEnableCheck.isSelected());
        assertFalse(frame.config.getChannels()[0].isEnabled());
        assertEquals(MainFrame.TITLE + " - unnamed", frame.getTitle());
    }

    @Test
    public void saveAsThenOpenBringsBackEverySettingChannelAndTheLogo() throws Exception {
        // A 1-bit BMP, 40 by 20, with its first 100 pixels black, so the logo bytes can be
        // compared after the round trip.
        byte[] logo = bmp(40, 20, 100, BufferedImage.TYPE_BYTE_BINARY);
        text("Common line").setText("Caf\u00e9 del puerto");
        text("Report line 2").setText("Report");
        frame.counterCheck.doClick();
        frame.timeCheck.doClick();
        frame.vatField.setText("10,00");
        frame.config.getSettings().setImage(logo);
        // Channel 0 is shown at start, so this click enables it; the click at channel 11 enables
        // that one too, leaving two enabled channels.
        frame.channelEnableCheck.doClick();
        text("Price").setText("1,50");
        text("Line 1").setText("Coffee");
        frame.channelCombo.setSelectedIndex(11);
        frame.channelEnableCheck.doClick();
        text("Line 9").setText("Last line");
        // Moving away keeps channel 11's edits, as FormTest shows, and leaves a disabled channel
        // on screen.
        frame.channelCombo.setSelectedIndex(5);

        // The name is given without an extension; the file is saved with ".prj", as the title
        // check and the next lines show.
        choose("menu.save_as", new File(folder, "shop"));
        File path = new File(folder, "shop.prj");
        assertEquals(MainFrame.TITLE + " - " + path, frame.getTitle());
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            props.load(in);
        }
        // 145 keys, 13 + 12 × 11, with channels numbered 0 to 11, so any key added or dropped
        // fails here.
        assertEquals(13 + 12 * 11, props.size());
        assertEquals("Last line", props.getProperty("channel.11.line9"));

        // New comes first, so each value checked below must come from the file and not from the
        // form as it was left.
        choose("menu.new");
        choose("menu.open", path);

        assertEquals(MainFrame.TITLE + " - " + path, frame.getTitle());
        assertEquals("Caf\u00e9 del puerto", text("Common line").getText());
        assertEquals("Report", text("Report line 2").getText());
        assertTrue(frame.counterCheck.isSelected() && frame.timeCheck.isSelected());
        assertFalse(frame.seccodeCheck.isSelected() || frame.vatCheck.isSelected());
        assertEquals("10,00", frame.vatField.getText());
        assertArrayEquals(logo, frame.config.getSettings().getImage());
        // Only channels 0 and 11 were enabled, and the channel shown after opening is neither of
        // them.
        assertFalse(frame.channelEnableCheck.isSelected());
        frame.channelCombo.setSelectedIndex(0);
        assertTrue(frame.channelEnableCheck.isSelected());
        assertEquals("1,50", text("Price").getText());
        assertEquals("Coffee", text("Line 1").getText());
        frame.channelCombo.setSelectedIndex(11);
        assertEquals("Last line", text("Line 9").getText());
    }

    @Test
    public void saveAsAsksBeforeOverwriting() throws Exception {
        File path = new File(folder, "shop.prj");
        Files.write(path.toPath(), "kept".getBytes());
        // The second reply declines the overwrite question; get(0) is that question, because a
        // file chooser keeps no message.
        Object shown = choose("menu.save_as", path, JOptionPane.NO_OPTION).get(0);

        assertEquals(Language.translate("dialog.files.overwrite"), shown);
        assertEquals("kept", new String(Files.readAllBytes(path.toPath())));
        assertEquals(MainFrame.TITLE + " - unnamed", frame.getTitle());
    }

    @Test
    public void openRefusesOtherExtensionsAndEnablesChannelsOfFilesWithoutTheKey() throws Exception {
        File other = new File(folder, "shop.txt");
        Files.write(other.toPath(), "global.commonline=x".getBytes());
        // After the chooser picks the .txt file, OK closes the error pane.
        Object shown = choose("menu.open", other, JOptionPane.OK_OPTION).get(0);
        assertEquals(Language.translate("file.error.not_prj"), shown);

        File old = new File(folder, "old.prj");
        // The bundled default project with every "channel.N.channelEnable=false" line removed;
        // ISO-8859-1 maps each byte to one char, so all other bytes are written back unchanged.
        try (InputStream in = getClass().getResourceAsStream("/app/config/default.prj")) {
            String project = new String(in.readAllBytes(), "ISO-8859-1");
            Files.write(old.toPath(), project.replaceAll("channel\\.\\d+\\.channelEnable=false\n", "")
                .getBytes("ISO-8859-1"));
        }
        choose("menu.open", old);
        // Channels without the key come up enabled, both the one shown and channel 7.
        assertTrue(frame.channelEnableCheck.isSelected());
        assertTrue(frame.config.getChannels()[7].isEnabled());
    }
}
