/*
 * Plain stand-in for the crash reporting SDK's core kit, which no registry serves. It reports
 * nowhere.
 */
package unnamed;

public final class ReporterCore {
    final boolean disabled;

    private ReporterCore(boolean disabled) {
        this.disabled = disabled;
    }

    public static final class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public ReporterCore build() {
            return new ReporterCore(disabled);
        }
    }
}
