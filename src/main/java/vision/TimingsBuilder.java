/*
 * Collects six optional microsecond timings through chained setters, each storing its value with
 * the sign bit cleared, and build() passes the builder to the Timings constructor. The static
 * getters read the fields back, with null meaning a timing was never set.
 */
package vision;

public final class TimingsBuilder {

  public Long startMicros;
  public Long endMicros;
  public Long elapsedMicros;
  public Long cpuMicros;
  public Long idleMicros;
  public Long totalMicros;

  public TimingsBuilder() {}

  public static Long getElapsedMicros(TimingsBuilder builder) {
    return builder.elapsedMicros;
  }

  public static Long getCpuMicros(TimingsBuilder builder) {
    return builder.cpuMicros;
  }

  public static Long getStartMicros(TimingsBuilder builder) {
    return builder.startMicros;
  }

  public static Long getIdleMicros(TimingsBuilder builder) {
    return builder.idleMicros;
  }

  public static Long getEndMicros(TimingsBuilder builder) {
    return builder.endMicros;
  }

  public static Long getTotalMicros(TimingsBuilder builder) {
    return builder.totalMicros;
  }

  public final TimingsBuilder setElapsedMicros(Long elapsedMicros) {
    // The mask clears only the sign bit, so 1500 stays 1500, while -1 becomes 9223372036854775807
    // and -2 becomes 9223372036854775806, not 1 or 2. A null argument throws NullPointerException
    // on unboxing.
    this.elapsedMicros = Long.valueOf(elapsedMicros.longValue() & 9223372036854775807L);
    return this;
  }

  public final TimingsBuilder setCpuMicros(Long cpuMicros) {
    this.cpuMicros = Long.valueOf(cpuMicros.longValue() & 9223372036854775807L);
    return this;
  }

  public final TimingsBuilder setStartMicros(Long startMicros) {
    this.startMicros = Long.valueOf(startMicros.longValue() & 9223372036854775807L);
    return this;
  }

  public final TimingsBuilder setIdleMicros(Long idleMicros) {
    this.idleMicros = Long.valueOf(idleMicros.longValue() & 9223372036854775807L);
    return this;
  }

  public final TimingsBuilder setEndMicros(Long endMicros) {
    this.endMicros = Long.valueOf(endMicros.longValue() & 9223372036854775807L);
    return this;
  }

  public final TimingsBuilder setTotalMicros(Long totalMicros) {
    this.totalMicros = Long.valueOf(totalMicros.longValue() & 9223372036854775807L);
    return this;
  }

  public final Timings build() {
    // Timings never set stay null when passed to Timings.
    return new Timings(this, null);
  }

  public TimingsBuilder(int i) {}
}
