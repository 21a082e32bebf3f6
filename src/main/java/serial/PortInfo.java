package serial;

import language.Language;

/**
 * A serial port as the port chooser lists it: its name and whether it is busy.
 */
public class PortInfo {

	String name;
	boolean busy;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	@Override
	public String toString() {
		// The translation key is "dialog.comms.busy" or "dialog.comms.available".
		String suffix = busy ? "busy" : "available";
		return name + " (" + Language.translate("dialog.comms." + suffix) + ")";
	}
}
