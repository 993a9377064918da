/*
 * Compile-time constants identifying the SDK package, build type, flavor and version; both
 * package-name fields hold the same string.
 */
package threeds.core;

@SuppressWarnings({"deprecation", "WeakerAccess"})
public final class SdkBuildInfo {

	public static final boolean DEBUG = false;
	public static final String PACKAGE_NAME = "com.nsoftware.ipworks3ds.sdk";
	@Deprecated public static final String LEGACY_PACKAGE_NAME = "com.nsoftware.ipworks3ds.sdk";
	public static final String BUILD_TYPE = "production";
	public static final String FLAVOR = "";
	public static final int VERSION_CODE = 8336;
	public static final String VERSION_NAME = "2.2.8336";
}
