/*
 * Sends the given text in a 'test' command and waits only for the '>' prompt, reading no status
 * byte, with progress reported as 0 of 1 before and 1 of 1 after.
 */
package serial;

import progress.ProgressListener;

import java.io.IOException;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.UnsupportedCommOperationException;

/**
 * Asks the printer to print a test ticket.
 */
public class TestTask extends PortTask {

	private String text;
	private ProgressListener progress;

	public TestTask(String text) {
		this.text = text;
	}

	@Override
	public void run(ProgressListener progress) throws IOException, NoSuchPortException, PortInUseException, UnsupportedCommOperationException {
		// run() reports through the stored listener, so this entry point must be used.
		this.progress = progress;
		run();
	}

	@Override
	public void run() throws IOException, NoSuchPortException, PortInUseException, UnsupportedCommOperationException {
		SerialConnection conn = new SerialConnection();
		try {
			conn.open();
			progress.report(0, 1);
			conn.writeLine("test " + text);
			progress.report(1, 1);
		} finally {
			conn.close();
		}
	}
}
