/*
 * Resets the printer over a fresh serial connection and reports progress from 0 to 5: before
 * opening, after opening, after clearing stale input, after sending the command, after the '<'
 * reply and after the prompt. A status byte other than '+' throws IllegalStateException before the
 * prompt is read; the connection is closed either way.
 */
package printer;

import progress.ProgressListener;

import serial.PortTask;
import serial.SerialConnection;

import java.io.IOException;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.UnsupportedCommOperationException;

/**
 * Resets the printer.
 */
public class ResetTask extends PortTask {

	private ProgressListener progress;

	@Override
	public void run(ProgressListener progress)
			throws IOException,
			NoSuchPortException,
			PortInUseException,
			UnsupportedCommOperationException {
		this.progress = progress;
		run();
	}

	@Override
	public void run()
			throws IOException,
			NoSuchPortException, PortInUseException,
			UnsupportedCommOperationException {
		SerialConnection conn = new SerialConnection();
		try {
			progress.report(0, 5);
			conn.open();
			progress.report(1, 5);
			conn.drain();
			progress.report(2, 5);
			conn.writeLine("reset", false);
			progress.report(3, 5);
			conn.waitFor('<');
			progress.report(4, 5);
			int ch = conn.read();
			if (ch != '+') {
				throw new IllegalStateException();
			}
			conn.waitPrompt();
			progress.report(5, 5);
		} finally {
			conn.close();
		}
	}
}
