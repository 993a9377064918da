/*
 * Collects optional settings through chained setters, and build() passes the builder to the
 * Settings constructor; the static getters read the fields back. Setters and getters pair by
 * field, not by name: setPrimaryHandler and getPrimaryHandler both use fallbackHandler,
 * setFallbackHandler and getFallbackHandler use sourceConfig, and setSourceConfig and
 * getSourceConfig use primaryHandler.
 */
package vision;

public final class SettingsBuilder {

  public Handler primaryHandler;
  public SourceConfig fallbackHandler;
  public SourceConfig sourceConfig;
  public Boolean enabled;
  public ValueWrapper policy;

  public SettingsBuilder() {}

  public static SourceConfig getPrimaryHandler(SettingsBuilder builder) {
    return builder.fallbackHandler;
  }

  public static SourceConfig getFallbackHandler(SettingsBuilder builder) {
    return builder.sourceConfig;
  }

  public static Handler getSourceConfig(SettingsBuilder builder) {
    return builder.primaryHandler;
  }

  public static ValueWrapper getPolicy(SettingsBuilder builder) {
    return builder.policy;
  }

  public static Boolean getEnabled(SettingsBuilder builder) {
    return builder.enabled;
  }

  public final SettingsBuilder setPrimaryHandler(SourceConfig sourceConfig) {
    this.fallbackHandler = sourceConfig;
    return this;
  }

  public final SettingsBuilder setFallbackHandler(SourceConfig sourceConfig) {
    this.sourceConfig = sourceConfig;
    return this;
  }

  public final SettingsBuilder setSourceConfig(Handler handler) {
    this.primaryHandler = handler;
    return this;
  }

  public final SettingsBuilder setEnabled(Boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  public final SettingsBuilder setPolicy(ValueWrapper policy) {
    this.policy = policy;
    return this;
  }

  public final Settings build() {
    // Fields never set reach Settings as null; nothing is checked here.
    return new Settings(this, null);
  }

  public SettingsBuilder(int i) {}
}
