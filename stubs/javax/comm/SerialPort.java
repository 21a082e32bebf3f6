/*
 * Stand-in for the serial port of the Java Communications API (javax.comm): only the members that
 * serial.SerialConnection uses, handing the real work to jSerialComm.
 */
package javax.comm;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps a jSerialComm port opened by CommPortIdentifier.open, passes each setting straight to it,
 * and turns a false result into UnsupportedCommOperationException; close also frees the path in
 * the shared ownership set.
 */
public class SerialPort {
    public static final int DATABITS_8 = 8;
    public static final int STOPBITS_1 = com.fazecast.jSerialComm.SerialPort.ONE_STOP_BIT;
    public static final int PARITY_NONE = com.fazecast.jSerialComm.SerialPort.NO_PARITY;
    public static final int FLOWCONTROL_NONE =
        com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_DISABLED;

    private final com.fazecast.jSerialComm.SerialPort port;

    SerialPort(com.fazecast.jSerialComm.SerialPort port) {
        this.port = port;
    }

    public void setSerialPortParams(int baud, int dataBits, int stopBits, int parity)
            throws UnsupportedCommOperationException {
        if (!port.setComPortParameters(baud, dataBits, stopBits, parity)) {
            throw new UnsupportedCommOperationException();
        }
    }

    public void setFlowControlMode(int mode) throws UnsupportedCommOperationException {
        if (!port.setFlowControl(mode)) {
            throw new UnsupportedCommOperationException();
        }
    }

    /** A read waits at most this long, then fails. */
    public void enableReceiveTimeout(int millis) throws UnsupportedCommOperationException {
        if (!port.setComPortTimeouts(
                com.fazecast.jSerialComm.SerialPort.TIMEOUT_READ_SEMI_BLOCKING, millis, 0)) {
            throw new UnsupportedCommOperationException();
        }
    }

    public InputStream getInputStream() {
        return port.getInputStream();
    }

    public OutputStream getOutputStream() {
        return port.getOutputStream();
    }

    public void close() {
        port.closePort();
        CommPortIdentifier.owned.remove(port.getSystemPortPath());
    }
}
