/*
 * Dagger factory that builds a new ConversationStore on each get() from the current Context, Gson
 * and SessionStore providers, then applies the members injector to it.
 */
package unnamed;

import com.google.gson.Gson;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import android.content.Context;

import com.ralvaren.android.common.SessionStore;

public final class ConversationStoreProvider implements Factory<ConversationStore> {
    private final MembersInjector<ConversationStore> memberInjector;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<SessionStore> sessionStoreProvider;

    public ConversationStoreProvider(MembersInjector<ConversationStore> memberInjector, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<SessionStore> sessionStoreProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null argument
        // is stored unchecked.
        assert memberInjector != null;
        this.memberInjector = memberInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert sessionStoreProvider != null;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public ConversationStore get() {
        return provideConversationStore();
    }

    public ConversationStore provideConversationStore() {
        // The three providers are asked in argument order on every call. Injected members are
        // filled only after the constructor returns, so the constructor cannot rely on them.
        return MembersInjectors.injectMembers(memberInjector, new ConversationStore(contextProvider.get(), gsonProvider.get(), sessionStoreProvider.get()));
    }

    public static Factory<ConversationStore> create(MembersInjector<ConversationStore> memberInjector, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<SessionStore> sessionStoreProvider) {
        return new ConversationStoreProvider(memberInjector, contextProvider, gsonProvider, sessionStoreProvider);
    }
}
