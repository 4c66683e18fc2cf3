package unnamed;

import android.content.Context;

import com.ralvaren.android.common.SessionStore;

/**
 * Builds a new ConversationStore on every get(). Nothing is cached at this level.
 */
public final class ConversationStoreProvider implements Provider2<ConversationStore> {
    private final MembersInjector<ConversationStore> memberInjector;
    private final Provider<Context> contextProvider;
    private final Provider<AppSession> sessionProvider;
    private final Provider<SessionStore> sessionStoreProvider;

    public ConversationStoreProvider(MembersInjector<ConversationStore> memberInjector, Provider<Context> contextProvider, Provider<AppSession> sessionProvider, Provider<SessionStore> sessionStoreProvider) {
        // These asserts run only when assertions are enabled, so a null provider would otherwise
        // surface on get().
        assert memberInjector != null;
        this.memberInjector = memberInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert sessionStoreProvider != null;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public ConversationStore get() {
        return provideConversationStore();
    }

    public ConversationStore provideConversationStore() {
        // The constructor gets the resolved dependencies first, then member injection runs on the
        // new instance.
        return ProviderHelper.injectMembers(memberInjector, new ConversationStore(contextProvider.get(), sessionProvider.get(), sessionStoreProvider.get()));
    }

    public static Provider2<ConversationStore> create(MembersInjector<ConversationStore> memberInjector, Provider<Context> contextProvider, Provider<AppSession> sessionProvider, Provider<SessionStore> sessionStoreProvider) {
        return new ConversationStoreProvider(memberInjector, contextProvider, sessionProvider, sessionStoreProvider);
    }
}
