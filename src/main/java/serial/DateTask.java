/*
 * Sends the given date string, unchecked, in a 'date' command and accepts it only if the printer
 * answers '<' followed by '+', then waits for the '>' prompt; otherwise IllegalStateException is
 * thrown and the connection still closes.
 */
package serial;

import progress.ProgressListener;

import java.io.IOException;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.UnsupportedCommOperationException;

/**
 * Sets the printer's date and time.
 */
public class DateTask extends PortTask {

	private String date;
	/**
	 * Set only by run(ProgressListener), which run() depends on for its reports.
	 */
	private ProgressListener progress;

	public DateTask(String date) {
		this.date = date;
	}

	@Override
	public void run(ProgressListener progress) throws IOException, NoSuchPortException, PortInUseException, UnsupportedCommOperationException {
		this.progress = progress;
		run();
	}

	@Override
	public void run() throws IOException, NoSuchPortException, PortInUseException, UnsupportedCommOperationException {
		SerialConnection conn = new SerialConnection();
		try {
			conn.open();
			progress.report(0, 1);
			conn.writeLine("date " + date, false);
			conn.waitFor('<');
			int ch = conn.read();
			if (ch != '+') {
				throw new IllegalStateException();
			}
			conn.waitPrompt();
			progress.report(1, 1);
		} finally {
			conn.close();
		}
	}
}
