/*
 * Plain stand-in for the crash reporting SDK's kit, which no registry serves. It keeps the keys
 * set on it in memory and reports nowhere.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Reporter {
    static final Map<String, String> keys = new ConcurrentHashMap<>();

    final ReporterCore core;

    private Reporter(ReporterCore core) {
        this.core = core;
    }

    public static void setString(String key, String value) {
        keys.put(key, value);
    }

    public static final class Builder {
        private ReporterCore core;

        public Builder core(ReporterCore core) {
            this.core = core;
            return this;
        }

        public Reporter build() {
            return new Reporter(core);
        }
    }
}
