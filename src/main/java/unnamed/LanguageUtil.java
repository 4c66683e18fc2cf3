/*
 * Chooses the language to request from the hotel.
 */
package unnamed;

import java.util.Set;

public final class LanguageUtil {
    private LanguageUtil() {
    }

    /**
     * The device's language when the hotel supports it or its languages aren't known yet,
     * otherwise the hotel's first language.
     */
    public static String resolve(Set<String> supportedLanguages, String deviceLanguage) {
        if (supportedLanguages == null || supportedLanguages.isEmpty() || supportedLanguages.contains(deviceLanguage)) {
            return deviceLanguage;
        }
        // Which language is first depends on the set's iteration order: for {de, en} iterated in
        // that order and device fr, the result is de.
        return supportedLanguages.iterator().next();
    }
}
