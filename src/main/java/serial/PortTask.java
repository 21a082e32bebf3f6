/*
 * Base for jobs run over the serial connection: subclasses implement run(), and the default
 * run(ProgressListener) ignores the listener and just calls run(); tasks that report progress
 * override it to store the listener first.
 */
package serial;

import progress.ProgressListener;

import java.io.IOException;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.UnsupportedCommOperationException;

/**
 * A job run over the printer's serial port.
 */
public abstract class PortTask {

	public abstract void run() throws IOException, InterruptedException, NoSuchPortException,PortInUseException, UnsupportedCommOperationException;

	public void run(ProgressListener progress) throws IOException, InterruptedException, NoSuchPortException, PortInUseException, UnsupportedCommOperationException {
		run();
	}
}
