/*
 * Collects seven components through chaining setters: classifier, tracker, image format, scanner,
 * landmarker, config and session. Each setter stores its argument and returns the same builder,
 * and any setter left uncalled leaves its field null. The static accessors read the fields back.
 * build passes the builder itself to a new Detector.
 */
package vision;

/** Builder class for {@code Detector} instances. */
public final class OptionsBuilder {
	public Classifier classifier;
	public Tracker tracker;
	public LineType imageFormat;
	public Scanner scanner;
	public Landmarker landmarker;
	public Config config;
	public Session session;

	public OptionsBuilder() {}

	/**
	 * Static readers return the stored field as is, including null when its setter was never
	 * called.
	 */
	public static Config configOf(OptionsBuilder builder) {
		return builder.config;
	}

	public static LineType imageFormatOf(OptionsBuilder builder) {
		return builder.imageFormat;
	}

	public static Tracker trackerOf(OptionsBuilder builder) {
		return builder.tracker;
	}

	public static Scanner scannerOf(OptionsBuilder builder) {
		return builder.scanner;
	}

	public static Landmarker landmarkerOf(OptionsBuilder builder) {
		return builder.landmarker;
	}

	public static Session sessionOf(OptionsBuilder builder) {
		return builder.session;
	}

	public static Classifier classifierOf(OptionsBuilder builder) {
		return builder.classifier;
	}

	public final OptionsBuilder setConfig(Config configuration) {
		config = configuration;
		return this;
	}

	public final OptionsBuilder setImageFormat(LineType detectorFormat) {
		imageFormat = detectorFormat;
		return this;
	}

	public final OptionsBuilder setTracker(Tracker value) {
		tracker = value;
		return this;
	}

	public final OptionsBuilder setScanner(Scanner flag) {
		scanner = flag;
		return this;
	}

	public final OptionsBuilder setLandmarker(Landmarker value) {
		landmarker = value;
		return this;
	}

	public final OptionsBuilder setSession(Session value) {
		session = value;
		return this;
	}

	public final OptionsBuilder setClassifier(Classifier setting) {
		classifier = setting;
		return this;
	}

	/** Builds a {@code Detector} with the specified builder attributes. */
	public final Detector build() {
		// The builder object itself is handed over rather than copies of its fields; the second
		// argument is null.
		return new Detector(this, null);
	}

	/**
	 * The int argument is ignored; this behaves like the no-argument constructor.
	 */
	public OptionsBuilder(int i) {}
}
