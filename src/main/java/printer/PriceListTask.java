/*
 * Uploads the configuration for twelve channels over one serial connection: a first batch carries
 * the settings, the enable mask and a price line for each enabled channel, then one batch per
 * enabled channel carries its nine text lines. Each batch command must be answered with '+' after
 * '<', otherwise an IllegalStateException aborts the upload. Progress runs over 13 steps, and the
 * connection is closed whether or not the upload completes.
 */
package printer;

import app.config.Channel;
import app.config.Config;
import app.config.Settings;

import progress.ProgressListener;

import serial.PortTask;
import serial.SerialConnection;

import java.io.IOException;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.UnsupportedCommOperationException;

/**
 * Sends the settings, prices and channel texts to the printer.
 */
public class PriceListTask extends PortTask {

	/**
	 * Only indexes 0 to 11 are read, so the array must hold at least 12 channels.
	 */
	private Channel items[];
	private Settings settings;
	private Config pricer;
	/**
	 * Set by run(ProgressListener); run() reports through it, so it must be set before run() is
	 * called.
	 */
	private ProgressListener progress;

	public PriceListTask(Channel[] items, Settings settings, Config pricer) {
		this.items = items;
		this.settings = settings;
		this.pricer = pricer;
	}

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
		// One character per channel in index order, e.g. only channels 0 and 2 enabled gives
		// 101000000000.
		StringBuffer enable = new StringBuffer();
		// build enable mask
		for (int i = 0; i < 12; i++) {
			enable.append(items[i].isEnabled() ? "1" : "0");
		}
		SerialConnection conn = new SerialConnection();
		try {
			conn.open();
			// Clears stale input so the first '<' read belongs to the batch command.
			conn.drain();
			// write prices
			progress.report(0, 12 + 1);
			conn.writeLine("batch cmd", false);
			// The byte after '<' must be '+' for the printer to accept the batch.
			conn.waitFor('<');
			int ch = conn.read();
			// The prompt is read before the status byte is checked.
			conn.waitPrompt();
			if (ch != '+') {
				throw new IllegalStateException();
			}
			// write settings
			conn.writeLine("commonline " + settings.getCommonLine());
			conn.writeLine("counter " + (settings.isPrintCounter() ? "y" : "n"));
			conn.writeLine("seccode " + (settings.isSeccode() ? "y" : "n"));
			conn.writeLine("vat " + (settings.isPrintVat() ? "y" : "n"));
			conn.writeLine("time " + (settings.isPrintTime() ? "y" : "n"));
			conn.writeLine("reportline " + settings.getReportLine());
			conn.writeLine("reportline2 " + settings.getReportLine2());
			conn.writeLine("enable " + enable.toString());
			conn.writeLine("mult0 " + settings.getMult(0));
			conn.writeLine("mult1 " + settings.getMult(1));
			conn.writeLine("mult2 " + settings.getMult(2));
			conn.writeLine("mult3 " + settings.getMult(3));
			for (int i = 0; i < 12; i++) {
				if (items[i].isEnabled()) {
					// Sends the index, the raw price and the total that pricer.computeTotal
					// derives from the settings and that price.
					conn.writeLine("price " + i + " " + items[i].getPrice()+ " " + pricer.computeTotal(settings, items[i].getPrice()));
				}
			}
			conn.writeLine("batch 0");
			// write texts
			progress.report(0 + 1, 12 + 1);
			for (int i = 0; i < 12; i++) {
				if (items[i].isEnabled()) {
					conn.writeLine("batch c" + i, false);
					conn.waitFor('<');
					ch = conn.read();
					conn.waitPrompt();
					if (ch != '+') {
						throw new IllegalStateException();
					}
					conn.writeLine("line0 " + i + " " + items[i].getLine1());
					conn.writeLine("line1 " + i + " " + items[i].getLine2());
					conn.writeLine("line2 " + i + " " + items[i].getLine3());
					conn.writeLine("line3 " + i + " " + items[i].getLine4());
					conn.writeLine("line4 " + i + " " + items[i].getLine5());
					conn.writeLine("line5 " + i + " " + items[i].getLine6());
					conn.writeLine("line6 " + i + " " + items[i].getLine7());
					conn.writeLine("line7 " + i + " " + items[i].getLine8());
					conn.writeLine("line8 " + i + " " + items[i].getLine9());
					conn.writeLine("batch 0");
					progress.report(i + 1 + 1, 12 + 1);
				}
			}
			// finish
			progress.report(12 + 1, 12 + 1);
		} finally {
			conn.close();
		}
	}
}
