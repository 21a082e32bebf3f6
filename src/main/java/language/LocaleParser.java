/*
 * Splits an underscore-separated locale description into language, country and variant, and
 * returns null for empty input.
 */
package language;

import app.util.StringUtils;

import java.util.Locale;
import java.util.StringTokenizer;

public class LocaleParser {

	public static Locale parseLocale(String desc) {
		if (StringUtils.isEmpty(desc))
			return null;

		StringTokenizer tokens = new StringTokenizer(desc, "_");
		String language = tokens.nextToken();
		// Any missing part becomes an empty string, so "en" gives language "en" with no country or
		// variant.
		String country = tokens.hasMoreTokens() ? tokens.nextToken() : "";
		String variant = tokens.hasMoreTokens() ? tokens.nextToken() : "";
		return new Locale(language, country, variant);
	}	
}
