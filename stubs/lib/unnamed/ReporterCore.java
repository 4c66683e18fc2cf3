/*
 * Plain stand-in for the crash reporting SDK's core kit, which no registry serves. It reports
 * nowhere and keeps nothing.
 */
package unnamed;

public final class ReporterCore {

    private ReporterCore() {
    }

    public static final class Builder {

        public Builder disabled(boolean disabled) {
            return this;
        }

        public ReporterCore build() {
            return new ReporterCore();
        }
    }
}
