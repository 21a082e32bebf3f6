package errors;

import language.Language;

/**
 * An exception whose message is translated from a key.
 */
public class LocalizedException extends Exception {

	private String key;

	/**
	 * The message is translated once at construction; getKey keeps the key for translating again
	 * later.
	 */
	public LocalizedException(String key) {
		super(Language.translate(key));
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
