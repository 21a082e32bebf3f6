/*
 * Stand-in for the Java Communications API (javax.comm), which no registry serves: only the
 * members that serial.SerialConnection uses, handing the real work to jSerialComm.
 */
package javax.comm;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import com.fazecast.jSerialComm.SerialPortInvalidPortException;

public class CommPortIdentifier {
    public static final int PORT_SERIAL = 1;

    /** Paths of the ports this program holds open. */
    static final Set<String> owned = Collections.synchronizedSet(new HashSet<String>());

    private final com.fazecast.jSerialComm.SerialPort port;

    private CommPortIdentifier(com.fazecast.jSerialComm.SerialPort port) {
        this.port = port;
    }

    /** Takes a port name such as "ttyUSB0" or a path; a port that does not exist is refused. */
    public static CommPortIdentifier getPortIdentifier(String name) throws NoSuchPortException {
        try {
            com.fazecast.jSerialComm.SerialPort port =
                com.fazecast.jSerialComm.SerialPort.getCommPort(name);
            if (new File(port.getSystemPortPath()).exists()) {
                return new CommPortIdentifier(port);
            }
        } catch (SerialPortInvalidPortException e) {
        }
        throw new NoSuchPortException();
    }

    public static Enumeration getPortIdentifiers() {
        Vector<CommPortIdentifier> ids = new Vector<CommPortIdentifier>();
        for (com.fazecast.jSerialComm.SerialPort port :
                com.fazecast.jSerialComm.SerialPort.getCommPorts()) {
            ids.add(new CommPortIdentifier(port));
        }
        return ids.elements();
    }

    public String getName() {
        return port.getSystemPortPath();
    }

    /**
     * Always serial here, whereas the real API can also report PORT_PARALLEL.
     */
    public int getPortType() {
        return PORT_SERIAL;
    }

    public boolean isCurrentlyOwned() {
        return owned.contains(getName());
    }

    /** Opens the port at once; the wait for another owner is not modelled. */
    public SerialPort open(String appName, int timeout) throws PortInUseException {
        if (!owned.add(getName())) {
            throw new PortInUseException();
        }
        if (!port.openPort()) {
            owned.remove(getName());
            throw new PortInUseException();
        }
        return new SerialPort(port);
    }
}
