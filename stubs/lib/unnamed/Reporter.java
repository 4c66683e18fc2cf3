/*
 * Plain stand-in for the crash reporting SDK's kit, which no registry serves. It reports nowhere
 * and keeps nothing.
 */
package unnamed;

public final class Reporter {

    private Reporter() {
    }

    public static void setString(String key, String value) {
    }

    public static final class Builder {

        public Builder core(ReporterCore core) {
            return this;
        }

        public Reporter build() {
            return new Reporter();
        }
    }
}
