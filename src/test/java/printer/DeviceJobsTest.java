/*
 * Runs each device task as SerialPortTask would, against a TicketPrinter linked to a pty path in a
 * temporary folder. The printer serves on a daemon thread from startPrinter until stopPrinter
 * closes it, and each command line it reads is logged into received for comparison. The last two
 * tests go through SerialPortTask itself and read its error pane with DialogAnswerer.
 */
package printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.config.Channel;
import app.config.Config;
import app.ui.DialogAnswerer;
import app.ui.SerialPortTask;
import config.ConfigStore;
import config.ui.ProgramSupport;
import device.TicketPrinter;
import language.Language;
import progress.ProgressListener;
import serial.DateTask;
import serial.PortTask;
import serial.TestTask;

/** Each device job's task, run as SerialPortTask runs it, against the ticket-printer stand-in. */
public class DeviceJobsTest {
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /**
     * Progress reports are ignored; only what reaches the printer is checked.
     */
    private final ProgressListener progress = (soFar, expected) -> { };
    private TicketPrinter printer;

    @Before
    public void startPrinter() throws Exception {
        File folder = Files.createTempDirectory("lcpos").toFile();
        // A fresh settings file in its own folder, from which the tasks take the port set below.
        ConfigStore.load(new File(folder, "lcpos-config.cfg"));
        Language.setBundleName("com.jalrerio.qrobe.lcpos.languages.language");
        Language.selectLanguage("en");
        String port = new File(folder, "ttyPRINTER").getPath();
        ConfigStore.setSetting("serial.port", port);
        // The printer creates the port path itself as a pty link; the log is ISO-8859-1, so bytes
        // above 0x7F stay one char each.
        printer = new TicketPrinter(port, new PrintStream(received, true, "ISO-8859-1"));
        // serve ends or throws once the pty closes at the end of the test, so an exception here is
        // expected.
        Thread serving = new Thread(() -> {
            try {
                printer.serve();
            } catch (Exception e) {
                // the pty closed with the test
            }
        });
        serving.setDaemon(true);
        serving.start();
    }

    @After
    public void stopPrinter() throws Exception {
        printer.close();
    }

    private String received() throws Exception {
        return received.toString("ISO-8859-1");
    }

    @Test
    public void sendParametersSendsEnabledChannelsWithTheirVatOnly() throws Exception {
        Config config = new Config();
        Channel[] channels = config.getChannels();
        channels[0].setEnabled(true);
        channels[0].setPrice("0,50");
        channels[0].setLine1("Coffee");
        channels[1].setPrice("2,00");
        channels[1].setLine1("Closed");
        channels[2].setEnabled(true);
        channels[2].setPrice("199,50");

        // Channels 0 and 2 are enabled; channel 1 has a price and text but is not enabled.
        new PriceListTask(channels, config.getSettings(), config).run(progress);

        String text = received();
        // The enable mask has one digit per channel, 12 in all, with 1 at indices 0 and 2.
        assertTrue(text, text.contains("enable 101000000000\n"));
        // Each price goes with the VAT it contains at the default 21,00: 0,50 gives 0,09 and
        // 199,50 gives 34,62, as in ConfigTest.
        assertTrue(text, text.contains("price 0 0,50 0,09\nprice 2 199,50 34,62\nbatch 0\n"));
        assertTrue(text, text.contains("batch c0\nline0 0 Coffee\n"));
        assertFalse(text, text.contains("price 1") || text.contains("batch c1"));
    }

    @Test
    public void sendLogoSendsTheBitImage() throws Exception {
        byte[] logo = ProgramSupport.bmp(16, 8, 10, BufferedImage.TYPE_BYTE_BINARY);
        new LogoTask(logo).run(progress);
        // For 16 by 8 with 10 black pixels, the printer reads head bytes 1c 71 01 (FS q 1), x = 2
        // and y = 35. That gives 2 × 35 × 8 = 560 image bytes, 16 by 280 dots, whose set bits
        // count 10.
        assertEquals("logo\nlogo 1c 71 01, 16x280 dots, 560 bytes, 10 black\n", received());
    }

    @Test
    public void testSendsTheChannelIndex() throws Exception {
        new TestTask("3").run(progress);
        assertEquals("test 3\n", received());
    }

    @Test
    public void dateSendsTheDate() throws Exception {
        new DateTask("2612121015").run(progress);
        assertEquals("date 2612121015\n", received());
    }

    @Test
    public void resetSendsReset() throws Exception {
        new ResetTask().run(progress);
        assertEquals("reset\n", received());
    }

    @Test
    public void aPortThatDoesNotExistShowsItsMessage() throws Exception {
        ConfigStore.setSetting("serial.port", "COM1");
        // Reply 0 closes the error pane, and its message is kept.
        DialogAnswerer answerer = DialogAnswerer.answer(0);
        new SerialPortTask(null, new TestTask("0")).execute();
        assertEquals(Language.translate("serial.NoSuchPort"), answerer.await().get(0));
    }

    @Test
    public void aFailureOfAnotherKindIsShownToo() throws Exception {
        DialogAnswerer answerer = DialogAnswerer.answer(0);
        // A task that throws an Error rather than an exception is still reported, in a pane
        // containing its message.
        new SerialPortTask(null, new PortTask() {
            @Override
            public void run() {
                throw new UnsatisfiedLinkError("no serial library");
            }
        }).execute();
        // toString is used because the message need not be a String.
        String shown = answerer.await().get(0).toString();
        assertTrue(shown, shown.contains("no serial library"));
    }
}
