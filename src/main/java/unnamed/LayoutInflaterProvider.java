/*
 * Dagger factory that, on each get(), fetches a Context from its provider and asks the
 * ActivityModule for a LayoutInflater bound to it, rejecting a null result with a
 * NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;
import android.view.LayoutInflater;

public final class LayoutInflaterProvider implements Factory<LayoutInflater> {
    private final ActivityModule module;
    private final Provider<Context> contextProvider;

    public LayoutInflaterProvider(ActivityModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public LayoutInflater get() {
        return provideLayoutInflater();
    }

    public LayoutInflater provideLayoutInflater() {
        // The Context comes from contextProvider rather than from the module itself, so the
        // provider's wiring decides which Context backs the inflater.
        final LayoutInflater provided = module.getLayoutInflater(contextProvider.get());
        return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LayoutInflater> create(ActivityModule module, Provider<Context> contextProvider) {
        return new LayoutInflaterProvider(module, contextProvider);
    }
}
