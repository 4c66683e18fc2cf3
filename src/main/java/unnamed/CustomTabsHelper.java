/*
 * Wraps a Custom Tabs connection. bindService connects to the browser that CustomTabsClient picks,
 * and the connection callback warms it up, opens a session and tells the registered callback.
 * mayLaunchUrl uses that session to prefetch. client, session and connection are set on connect
 * and cleared on disconnect or unbindService, while openCustomTab is static and needs no binding.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;

import java.util.List;

/**
 * Binds to the browser's Custom Tabs service to warm it up and prefetch links, and opens links in
 * a Custom Tab, or through the fallback when no browser supports them.
 */
public class CustomTabsHelper {
    private CustomTabsClient client;
    private CustomTabsSession session;
    private CustomTabsServiceConnection connection;
    private CustomTabsCallback callback;

    public interface CustomTabsCallback {
        void onConnected();

        void onDisconnected();
    }

    public interface CustomTabsOpenListener {
        void openUri(Activity activity, Uri uri);
    }

    public static void openCustomTab(Activity activity, CustomTabsIntent intent, Uri uri, CustomTabsOpenListener fallback) {
        // Null when no installed package supports Custom Tabs; the fallback then opens the link,
        // and without a fallback nothing opens.
        String browser = CustomTabsClient.getPackageName(activity, null);
        if (browser == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
            return;
        }
        // Pinning the package makes the link open in the browser that supports Custom Tabs instead
        // of letting the system choose.
        intent.intent.setPackage(browser);
        intent.launchUrl(activity, uri);
    }

    /**
     * Null is allowed and silences the connection notices.
     */
    public void setConnectionCallback(CustomTabsCallback callback) {
        this.callback = callback;
    }

    /**
     * False while not connected.
     */
    public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) {
        return session != null && session.mayLaunchUrl(uri, extras, otherLikelyBundles);
    }

    public void bindService(Activity activity) {
        String browser = CustomTabsClient.getPackageName(activity, null);
        // Returns early while connected or when no browser supports Custom Tabs.
        if (client != null || browser == null) {
            return;
        }
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient connected) {
                client = connected;
                // Warms up the browser process; the new session gets no callback of its own.
                client.warmup(0L);
                session = client.newSession(null);
                if (callback != null) {
                    callback.onConnected();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                client = null;
                session = null;
                if (callback != null) {
                    callback.onDisconnected();
                }
            }
        };
        CustomTabsClient.bindCustomTabsService(activity, browser, connection);
    }

    public void unbindService(Activity activity) {
        if (connection == null) {
            return;
        }
        // The callback isn't told on an explicit unbind; only a lost connection calls
        // onDisconnected.
        activity.unbindService(connection);
        client = null;
        session = null;
        connection = null;
    }
}
