package language;

import app.util.Log;
import app.util.StringUtils;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Language {

	private static String bundleName = "etc.languages.language";
	private static ResourceBundle bundle = null;
	private static Locale currentLocale = null;
	/* This cache is cleared whenever the language changes */
	private static Map cache = new Hashtable(1);
	private static ClassLoader loader = null;

	public static void setBundleName(String name) {
		bundleName = name;
	}

	/**
	 * Returns true without reloading when the parsed locale equals the current one, so the cache
	 * is kept.
	 */
	public static boolean selectLanguage(String desc) {
		if (StringUtils.isEmpty(desc)) {
			Log.error("Empty language desc");
			return false;
		}

		Locale locale = LocaleParser.parseLocale(desc);
		// If the language hasn't changed then don't bother flushing the cache
		if (currentLocale != null && currentLocale.equals(locale))
			return true;

		Log.debug("language = " + desc);
		return applyLocale(locale);
	}

	// Load the bundle for the locale, preferring one from the override loader
	private static boolean loadBundle(Locale locale) {
		if (loader != null) {
			// Find the last '.' and get the simple name
			String simpleName = bundleName.substring(
					bundleName.lastIndexOf('.') + 1);
	
			try {
				bundle = ResourceBundle.getBundle(simpleName, locale, loader);
				Log.debug("Language file overriden for: " + locale);
				return true;
			} catch (MissingResourceException e) {
				// Ignore and move on
			}
		}
		try {
			// Falls back to the full bundle name on the normal class path when the override is
			// absent or fails.
			bundle = ResourceBundle.getBundle(bundleName, locale);
			return true;
		} catch (MissingResourceException e) {
			return false;
		}
	}

	/**
	 * The default locale is set before loading, since bundle lookup falls back through it; on
	 * failure the old default is restored and the old bundle stays.
	 */
	private static synchronized boolean applyLocale(Locale locale) {
		Locale old = Locale.getDefault();

		Locale.setDefault(locale);
		if (loadBundle(locale)) {
			currentLocale = locale;
			// Language has changed, so flush the cache
			cache.clear();
			return true;
		} else {
			Log.error("Selected language does not exist");
			// Undo changes
			Locale.setDefault(old);
			return false;
		}
	}

	/**
	 * Returns null for a null key, a missing key, or no bundle yet; only the last two distinguish
	 * by log message.
	 */
	public static synchronized String lookup(String key) {
		if (key == null) {
			Log.error("Null key");
		} else if (bundle != null) {
			try {
				return bundle.getString(key);
			} catch (MissingResourceException e) {
				return null;
			}
		} else {
			Log.error("Language not selected yet?");
		}
		return null;
	}

	/**
	 * Translate strings, with respect to the currently selected language.
	 */
	public static String translate(String key) {
		// Callers always get a non-null string unless the key itself is null.
		String text = lookup(key);

		// Log an error and fall back to the key if no translation is found
		if (text == null) {
			Log.error("Missing translation for " + key);
			return key;
		}
		return text;
	}
}
