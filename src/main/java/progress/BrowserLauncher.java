package progress;

/**
 * Opens a given url in a web browser.
 */
public class BrowserLauncher {

	private static int osType;
	private static String browserCommand = null;

	static {
		String osName = System.getProperty("os.name");

		// osType: 0 for Windows names, 1 for Mac OS names, 2 for anything else, -1 when os.name is
		// unset.
		if (osName == null)
			osType = -1;
		else if (osName.startsWith("Mac OS"))
			osType = 1;
		else if (osName.startsWith("Win"))
			osType = 0;
		else
			osType = 2;

		if (osType == 2) {
			String browsers[] = {
				"firefox", "opera", "konqueror", "epiphany", "mozilla",
				"netscape" };
			String cmd = null;
			Runtime runtime = Runtime.getRuntime();

			// Takes the first listed browser that "which" finds; any exec failure just moves to
			// the next name.
			for (int i = 0; i < browsers.length; i++) {
				try {
					cmd = browsers[i];

					if (runtime.exec("which " + cmd).waitFor() == 0) {
						browserCommand = cmd;
						break;
					}
				} catch(Exception e) {
				}
			}
		}
	}

	/**
	 * Open a given url in a web-browser. This call returns
	 * as soon as the command has been issued, although it may take some
	 * short time for the actual window to being visible.
	 * Currently this only supports Windows and other non-Mac systems.
	 *
	 * Returns false if the url could not be opened.
	 */
	public static boolean openUrl(String url) {

		try {
			// Mac systems and unknown systems always return false, as does an exec failure; true
			// only means the command was started.
			switch (osType) {
			case 0:
				Runtime.getRuntime().exec(
					new String[]{"rundll32", "url.dll,FileProtocolHandler",
								 url});
				return true;
			case 1:
				return false;
			case 2:
				if (browserCommand != null) {
					Runtime.getRuntime().exec(
						new String[]{browserCommand, url});
					return true;
				} else
					return false;
			default:
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

}
