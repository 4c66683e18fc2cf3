/*
 * Dagger factory that asks the ActivityModule for its Context on every get() and throws a
 * NullPointerException instead of returning null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

public final class ContextProvider implements Factory<Context> {
    private final ActivityModule module;

    public ContextProvider(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext();
    }

    public Context provideContext() {
        final Context provided = module.getContext();
        return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor; nothing is cached, so each get() reads the module's activity
     * at that moment.
     */
    public static Factory<Context> create(ActivityModule module) {
        return new ContextProvider(module);
    }
}
