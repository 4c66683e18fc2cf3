package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

public final class LayoutInflaterProvider implements Provider2<LayoutInflater> {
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
        // The Context is fetched anew from its provider on each call. LayoutInflater.from uses
        // that Context, so inflated views pick up its theme.
        final LayoutInflater provided = module.getLayoutInflater(contextProvider.get());
        return NullChecker.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider2<LayoutInflater> create(ActivityModule module, Provider<Context> contextProvider) {
        return new LayoutInflaterProvider(module, contextProvider);
    }
}
