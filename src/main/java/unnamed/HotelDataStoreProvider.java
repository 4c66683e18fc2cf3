/*
 * Dagger factory that builds a new HotelDataStore on each get(). It asks the Context, Gson,
 * SessionStore and ConversationStore providers afresh, then applies the members injector.
 */
package unnamed;

import com.google.gson.Gson;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import android.content.Context;

import com.ralvaren.android.common.SessionStore;

public final class HotelDataStoreProvider implements Factory<HotelDataStore> {
    private final MembersInjector<HotelDataStore> memberInjector;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<ConversationStore> conversationStoreProvider;

    public HotelDataStoreProvider(MembersInjector<HotelDataStore> memberInjector, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<SessionStore> sessionStoreProvider, Provider<ConversationStore> conversationStoreProvider) {
        // These checks run only when Java assertions are enabled; with them off, a null argument
        // is stored unchecked.
        assert memberInjector != null;
        this.memberInjector = memberInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert sessionStoreProvider != null;
        this.sessionStoreProvider = sessionStoreProvider;
        assert conversationStoreProvider != null;
        this.conversationStoreProvider = conversationStoreProvider;
    }

    @Override
    public HotelDataStore get() {
        return provideHotelDataStore();
    }

    public HotelDataStore provideHotelDataStore() {
        // Injected members arrive only after construction. Whether stores built here share one
        // ConversationStore, and with it its cached maps, depends on what
        // conversationStoreProvider returns; ConversationStoreProvider itself makes a new one on
        // each call.
        return MembersInjectors.injectMembers(memberInjector, new HotelDataStore(contextProvider.get(), gsonProvider.get(), sessionStoreProvider.get(), conversationStoreProvider.get()));
    }

    /**
     * Builds the same factory as the constructor, typed as the Factory interface.
     */
    public static Factory<HotelDataStore> create(MembersInjector<HotelDataStore> memberInjector, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<SessionStore> sessionStoreProvider, Provider<ConversationStore> conversationStoreProvider) {
        return new HotelDataStoreProvider(memberInjector, contextProvider, gsonProvider, sessionStoreProvider, conversationStoreProvider);
    }
}
