/*
 * An immutable event whose flag tells whether a guest is now signed in.
 */
package unnamed;

/**
 * Posted on the app's EventBus when a guest signs in or out, or a sign-in fails.
 */
public class LoginStateEvent {
    public final boolean loggedIn;

    public LoginStateEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
