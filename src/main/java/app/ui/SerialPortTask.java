/*
 * Runs a PortTask inside the ProgressTask machinery, passing it the inherited progressListener.
 * doWork records a translation key for the first exception it catches, and onFinished shows that
 * key as an error message if one was set.
 */
package app.ui;

import java.io.IOException;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.UnsupportedCommOperationException;
import javax.swing.JFrame;

import language.Language;
import progress.ProgressTask;
import serial.PortTask;

public class SerialPortTask extends ProgressTask {
    private PortTask task;
    private String errorKey;

    public SerialPortTask(JFrame frame, PortTask task) {
	super(frame, Language.translate("serial.title"),
		     Language.translate("serial.message"));
	this.task = task;
    }

    /**
     * Catch order matters only for the final catch, which must come after the specific types.
     */
    @Override
    protected void doWork() {
	try {
	    task.run(progressListener);
	} catch (NoSuchPortException e) {
	    errorKey = "serial.NoSuchPort";
	} catch (PortInUseException e) {
	    errorKey = "serial.PortInUse";
	} catch (UnsupportedCommOperationException e) {
	    errorKey = "serial.UnsupportedCommOperation";
	} catch (IOException e) {
	    errorKey = "serial.IOException";
        } catch (IllegalStateException ex) {
            errorKey = "serial.IllegalStateException";
        } catch (Exception ex) {
            // Unexpected exceptions yield their own text plus "???" as the key, which is still
            // passed to showError.
            errorKey = ex.toString() + "???";
            ex.printStackTrace();
	}
    }

    @Override
    protected void onFinished() {
	if (errorKey != null) {
	    Messages.showError(frame, errorKey);
	}
    }
}
