package config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ConfigStore {

	private static File file;
	private static Properties settings;

	/**
	 * Opens the given file and loads the settings. If the given file doesn't
	 * exist then only the default settings are used.
	 */
	public static void load(File file) {
		// Defaults sit behind the loaded values, so getProperty falls back to them for any key the
		// file lacks.
		Properties defaults = new Properties();
		defaults.put("serial.port", "COM1");
		defaults.put("ui.language", "en");
		defaults.put("ui.imgsize", "small");

		settings = new Properties(defaults);
		ConfigStore.file = file;

		if (fileExists()) {
			InputStream in = null;

			// A read error leaves only the defaults and whatever loaded before the failure; it is
			// not reported.
			try {
				in = new FileInputStream(ConfigStore.file);
				settings.load(in);

			} catch(IOException e) {
			} finally {

				if (in != null) {
					try { in.close(); } catch(IOException e) { }
				}
			}
		}
	}

	public static String getSetting(String key) {
		return settings.getProperty(key);
	}

	// Immediately write the setting to the file
	public static void setSetting(String key, String value) {
		// Every call rewrites the whole file, including the new value; write errors are silently
		// dropped and the value stays in memory.
		settings.put(key, value);

		OutputStream out = null;
	
		try {
			out = new FileOutputStream(file);
			settings.store(out, "qrobe-config");

		} catch (IOException e) {
		} finally {

			if (out != null) {
				try { out.close(); } catch(IOException e) { }
			}
		}
	}

	/**
	 * Requires load to have run first, since file is null until then.
	 */
	public static boolean fileExists() {
		return file.exists();
	}
}
