/*
 * Returns a value, or its fallback when the value is null; static only.
 */
package unnamed;

public final class TabResolver {
    private TabResolver() {
    }

    /**
     * The first value unless it is null, then the second.
     */
    public static <T> T resolve(T value, T fallback) {
        return value != null ? value : fallback;
    }
}
