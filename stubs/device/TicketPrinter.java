/*
 * Stand-in for the serial ticket printer, a device these machines lack. It makes a pty pair with
 * Debian's socat, so the program opens the given port path like any serial port; it answers each
 * command line as the printer does and prints what it received.
 * Start: java -cp target/lcpos-config-1.0.0.jar device.TicketPrinter /dev/ttyUSB9
 */
package device;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

public class TicketPrinter {
    private final File ownEnd;
    private final Process socat;
    private final InputStream in;
    private final OutputStream out;
    private final PrintStream log;

    /** Links portPath to a pty whose other end this printer serves, writing what arrives to log. */
    public TicketPrinter(String portPath, PrintStream log) throws IOException, InterruptedException {
        this.log = log;
        ownEnd = new File(Files.createTempDirectory("printer").toFile(), "tty");
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + portPath,
            "pty,raw,echo=0,link=" + ownEnd).inheritIO().start();
        for (int i = 0; i < 100 && !(ownEnd.exists() && new File(portPath).exists()); i++) {
            Thread.sleep(50);
        }
        in = new FileInputStream(ownEnd);
        out = new FileOutputStream(ownEnd);
    }

    /**
     * Serves command lines, each ended by '\r', until the pty closes. Every line gets the prompt
     * '>'; one that opens a batch, "reset" and "date" get '<' and '+' before it; "logo" is followed
     * by a bit image, which is read before the prompt.
     */
    public void serve() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b != '\r') {
                line.write(b);
                continue;
            }
            // Bytes above 0x7F are in the printer's code page: they are printed as they came.
            String command = new String(line.toByteArray(), "ISO-8859-1");
            log.write(line.toByteArray());
            log.println();
            line.reset();
            if (command.equals("logo")) {
                readLogo();
            }
            if (command.startsWith("batch c") || command.equals("reset")
                    || command.startsWith("date ")) {
                out.write('<');
                out.write('+');
            }
            out.write('>');
            out.flush();
        }
    }

    /** Reads FS q 1 xL xH yL yH and then (xL + 256 xH) * (yL + 256 yH) * 8 bytes of image. */
    private void readLogo() throws IOException {
        int[] head = new int[7];
        for (int i = 0; i < head.length; i++) {
            head[i] = in.read();
        }
        // Reads one image whatever n is, while FS q n defines n images, each with its own size and
        // data.
        int x = head[3] + 256 * head[4];
        int y = head[5] + 256 * head[6];
        int count = x * y * 8;
        int black = 0;
        for (int i = 0; i < count; i++) {
            black += Integer.bitCount(in.read());
        }
        log.printf("logo %02x %02x %02x, %dx%d dots, %d bytes, %d black%n",
            head[0], head[1], head[2], x * 8, y * 8, count, black);
    }

    /** Stops socat, which removes both links. */
    public void close() throws InterruptedException {
        socat.destroy();
        socat.waitFor();
        ownEnd.getParentFile().delete();
    }

    public static void main(String[] args) throws Exception {
        TicketPrinter printer = new TicketPrinter(args[0], System.out);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                printer.close();
            } catch (InterruptedException e) {
            }
        }));
        System.out.println("Ticket printer stand-in on " + args[0]);
        printer.serve();
    }
}
