/*
 * fromString matches names case-insensitively and returns null when none match, including null
 * input.
 */
package threeds.model;

public enum Environment {
	TEST,

	LIVE;

	public static Environment fromString(String environmentString) {
		for (Environment item : Environment.values()) {
			if (item.name().equalsIgnoreCase(environmentString)) {
				return item;
			}
		}
		return null;
	}
}
