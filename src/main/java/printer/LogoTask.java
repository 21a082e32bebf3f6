/*
 * Uploads a logo image over one serial connection: the 'logo' command is sent without waiting for
 * a prompt, ImageUtils.sendImage then writes the image to the raw output stream with the progress
 * listener, and the task waits for the '>' prompt before the connection is closed.
 */
package printer;

import app.config.ImageUtils;

import progress.ProgressListener;

import serial.PortTask;
import serial.SerialConnection;

import java.io.IOException;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.UnsupportedCommOperationException;

/**
 * Sends the logo to the printer as a bit image.
 */
public class LogoTask extends PortTask {

	private byte[] logo;
	private ProgressListener progress;

	public LogoTask(byte[] logo) {
		this.logo = logo;
	}

	@Override
	public void run(ProgressListener progress) throws IOException, InterruptedException, NoSuchPortException, PortInUseException, UnsupportedCommOperationException {
		this.progress = progress;
		run();
	}

	@Override
	public void run() throws IOException, InterruptedException, NoSuchPortException, PortInUseException, UnsupportedCommOperationException {
		SerialConnection conn = new SerialConnection();
		try {
			conn.open();
			// Only the start point 0 of 1 is reported here; the listener is then handed to
			// sendImage.
			progress.report(0, 1);
			conn.writeLine("logo", false);
			ImageUtils.sendImage(conn.getOutputStream(), logo, progress);
			conn.waitPrompt();
		} finally {
			conn.close();
		}
	}
}
