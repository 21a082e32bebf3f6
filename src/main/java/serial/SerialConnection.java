/*
 * Handles one session with the printer on the port named by the serial.port setting. Opening
 * configures the port and keeps its streams; writes convert text to one byte per character and end
 * each line with a carriage return, while reads match replies byte by byte, so tasks can wait for
 * '<', read a status byte and then wait for the '>' prompt. Calls must follow the order open, then
 * I/O, then close, and close copes with a connection that never fully opened.
 */
package serial;

import config.ConfigStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;

/**
 * A connection to the printer on the serial port named in the settings.
 */
public class SerialConnection {

	/**
	 * All three stay null until open assigns them; close checks each for null so it can run after
	 * a failed open.
	 */
	private SerialPort port;
	private OutputStream output;
	private InputStream input;

	/**
	 * Raw stream for binary payloads written without character conversion; null before open.
	 */
	public OutputStream getOutputStream() {
		return output;
	}

	/**
	 * Waits up to 30000 ms for another owner to release the port, then sets 9600 baud, 8 data
	 * bits, 1 stop bit, no parity, no flow control and a 30000 ms receive timeout. Throws
	 * NoSuchPortException if the configured name matches no port.
	 */
	public void open() throws IOException, NoSuchPortException, PortInUseException, UnsupportedCommOperationException {
		CommPortIdentifier identifier = CommPortIdentifier.getPortIdentifier(ConfigStore.getSetting("serial.port"));
		port = (SerialPort) identifier.open("qrobe-config", 30000);
		port.setSerialPortParams(9600, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
		port.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
		port.enableReceiveTimeout(30000);
		output = port.getOutputStream();
		input = port.getInputStream();
	}

	private char toCodepage(char ch) {
		// maps non-ASCII characters to the printer's code page
		if (ch > 0x7F) {
			switch (ch) {
				case '\u00a1':
					ch = '\u00ad';
					break;
				case '\u00a2':
					ch = '\u00bd';
					break;
				case '\u00a3':
					ch = '\u009c';
					break;
				case '\u00a5':
					ch = '\u00be';
					break;
				case '\u00a8':
					ch = '\u00f9';
					break;
				case '\u00a9':
					ch = '\u00b8';
					break;
				case '\u00aa':
					ch = '\u00a6';
					break;
				case '\u00ae':
					ch = '\u00a9';
					break;
				case '\u00b0':
					ch = '\u00f8';
					break;
				case '\u00b1':
					ch = '\u00f1';
					break;
				case '\u00b5':
					ch = '\u00e6';
					break;
				case '\u00b7':
					ch = '\u00fa';
					break;
				case '\u00b8':
					ch = '\u00f7';
					break;
				case '\u00ba':
					ch = '\u00a7';
					break;
				case '\u00bc':
					ch = '\u00ac';
					break;
				case '\u00bd':
					ch = '\u00ab';
					break;
				case '\u00be':
					ch = '\u00f3';
					break;
				case '\u00bf':
					ch = '\u00a8';
					break;
				case '\u00c0':
					ch = '\u00b7';
					break;
				case '\u00c1':
					ch = '\u00b5';
					break;
				case '\u00c2':
					ch = '\u00b6';
					break;
				case '\u00c3':
					ch = '\u00c7';
					break;
				case '\u00c4':
					ch = '\u008e';
					break;
				case '\u00c5':
					ch = '\u008f';
					break;
				case '\u00c6':
					ch = '\u0092';
					break;
				case '\u00c7':
					ch = '\u0080';
					break;
				case '\u00c8':
					ch = '\u00d4';
					break;
				case '\u00c9':
					ch = '\u0090';
					break;
				case '\u00ca':
					ch = '\u00d2';
					break;
				case '\u00cb':
					ch = '\u00d3';
					break;
				case '\u00cc':
					ch = '\u00de';
					break;
				case '\u00cd':
					ch = '\u00d6';
					break;
				case '\u00ce':
					ch = '\u00d7';
					break;
				case '\u00cf':
					ch = '\u00d8';
					break;
				case '\u00d0':
					ch = '\u00d1';
					break;
				case '\u00d1':
					ch = '\u00a5';
					break;
				case '\u00d2':
					ch = '\u00e3';
					break;
				case '\u00d3':
					ch = '\u00e0';
					break;
				case '\u00d4':
					ch = '\u00e2';
					break;
				case '\u00d5':
					ch = '\u00e5';
					break;
				case '\u00d6':
					ch = '\u0099';
					break;
				case '\u00d7':
					ch = '\u009e';
					break;
				case '\u00d8':
					ch = '\u009d';
					break;
				case '\u00d9':
					ch = '\u00eb';
					break;
				case '\u00da':
					ch = '\u00e9';
					break;
				case '\u00db':
					ch = '\u00ea';
					break;
				case '\u00dc':
					ch = '\u009a';
					break;
				case '\u00dd':
					ch = '\u00ed';
					break;
				case '\u00de':
					ch = '\u00e8';
					break;
				case '\u00df':
					ch = '\u00e1';
					break;
				case '\u00e0':
					ch = '\u0085';
					break;
				case '\u00e1':
					ch = '\u00a0';
					break;
				case '\u00e2':
					ch = '\u0083';
					break;
				case '\u00e3':
					ch = '\u00c6';
					break;
				case '\u00e4':
					ch = '\u0084';
					break;
				case '\u00e5':
					ch = '\u0086';
					break;
				case '\u00e6':
					ch = '\u0091';
					break;
				case '\u00e7':
					ch = '\u0087';
					break;
				case '\u00e8':
					ch = '\u008a';
					break;
				case '\u00e9':
					ch = '\u0082';
					break;
				case '\u00ea':
					ch = '\u0088';
					break;
				case '\u00eb':
					ch = '\u0089';
					break;
				case '\u00ec':
					ch = '\u008d';
					break;
				case '\u00ed':
					ch = '\u00a1';
					break;
				case '\u00ee':
					ch = '\u008c';
					break;
				case '\u00ef':
					ch = '\u008b';
					break;
				case '\u00f0':
					ch = '\u00d0';
					break;
				case '\u00f1':
					ch = '\u00a4';
					break;
				case '\u00f2':
					ch = '\u0095';
					break;
				case '\u00f3':
					ch = '\u00a2';
					break;
				case '\u00f4':
					ch = '\u0093';
					break;
				case '\u00f5':
					ch = '\u00e4';
					break;
				case '\u00f6':
					ch = '\u0094';
					break;
				case '\u00f7':
					ch = '\u00f6';
					break;
				case '\u00f8':
					ch = '\u009b';
					break;
				case '\u00f9':
					ch = '\u0097';
					break;
				case '\u00fa':
					ch = '\u00a3';
					break;
				case '\u00fb':
					ch = '\u0096';
					break;
				case '\u00fc':
					ch = '\u0081';
					break;
				case '\u00fd':
					ch = '\u00ec';
					break;
				case '\u00fe':
					ch = '\u00e7';
					break;
				case '\u00ff':
					ch = '\u0098';
					break;
				case '\u0192':
					ch = '\u009f';
					break;
				case '\u20ac':
					ch = '\u00ff';
					break;
				default:
					ch = '?'; // all other characters are unencodable
					break;
			}
		}
		return ch;
	}

	/**
	 * The '€' character is caught here before the table and goes out as 0xD5; every other
	 * character goes through toCodepage.
	 */
	private char encodeChar(char ch) {
		char out;
		if (ch == '€') {
			out = (char) 0xd5;
		} else {
			out = toCodepage(ch);
		}
		return out;
	}

	/**
	 * Waits for the '>' prompt after sending, so the next command is not sent before the printer
	 * answers.
	 */
	public void writeLine(String s) throws IOException {
		writeLine(s, true);
	}

	/**
	 * Writes each character as one encoded byte, since OutputStream.write keeps only the low 8
	 * bits, then '\r', and flushes so the whole line leaves before any wait. Pass false when the
	 * caller must read the '<' and status byte that come before the prompt.
	 */
	public void writeLine(String s, boolean waitForPrompt) throws IOException {
		char buffer[] = s.toCharArray();
		for (int i = 0; i < buffer.length; i++) {
			output.write(encodeChar(buffer[i]));
		}
		output.write('\r');
		output.flush();
		if (waitForPrompt) {
			waitPrompt();
		}
	}

	/**
	 * Discards every byte until ch arrives; a -1 from read ends the loop without a match and is
	 * turned into an IOException, so callers never go on after a missing reply.
	 */
	public void waitFor(int ch) throws IOException {
		int rx;
		do {
			rx = input.read();
		} while (rx != ch && rx != -1);
		if (rx != ch) {
			throw new IOException();
		}
	}

	public void waitPrompt() throws IOException {
		waitFor('>');
	}

	public int read() throws IOException {
		return input.read();
	}

	/**
	 * Throws away only bytes already buffered, without blocking, so leftovers from an earlier
	 * exchange are not taken for the reply to the next command.
	 */
	public void drain() throws IOException {
		while (input.available() > 0) {
			input.read();
		}
	}

	/**
	 * Closes input, output, then the port, ignoring stream errors so the port is still released
	 * when a stream fails to close.
	 */
	public void close() {
		if (input != null) {
			try {
				input.close();
			} catch (IOException e) {
				// ignore
			}
		}
		if (output != null) {
			try {
				output.close();
			} catch (IOException e) {
				// ignore
			}
		}
		if (port != null) {
			port.close();
		}
	}

	/**
	 * Keeps only identifiers of serial type, with their name and whether an owner holds them at
	 * the time of the call; other port types are skipped, and with no serial ports the result is
	 * an empty array.
	 */
	public static PortInfo[] listPorts() {
		Vector ports = new Vector();
		Enumeration it = CommPortIdentifier.getPortIdentifiers();
		while (it.hasMoreElements()) {
			PortInfo info = new PortInfo();
			CommPortIdentifier portId = (CommPortIdentifier) it.nextElement();
			if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
				info.setName(portId.getName());
				info.setBusy(portId.isCurrentlyOwned());
				ports.add(info);
			}
		}
		PortInfo[] array = new PortInfo[ports.size()];
		ports.toArray(array);
		return array;
	}
}
