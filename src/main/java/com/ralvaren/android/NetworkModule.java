/*
 * Builds the networking stack behind AliceApi: an OkHttpClient with timeouts, certificate pins and
 * a reauthenticating interceptor, a Gson with a fixed date format, and a request interceptor that
 * adds headers and query parameters. buildRestAdapter joins these into a Retrofit adapter, and
 * createApi turns that adapter into the AliceApi. The factory classes call these methods, so an
 * API call passes first through the RequestInterceptor and then through the OkHttp interceptor.
 * That interceptor's cookie check reads the process-wide default CookieHandler, and it casts that
 * handler to CookieManager. So the constructor, which installs that manager, must run before any
 * request.
 */
package com.ralvaren.android;

import android.text.TextUtils;

import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.network.api.AppAuthByHotelRequest;
import com.ralvaren.android.network.api.CheckinInfoInputRequest;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

import timber.log.Timber;
import com.google.gson.Gson;
import android.support.v4.util.ArrayMap;
import unnamed.JsonTypeFactory;
import unnamed.HotelEnteredEvent;
import unnamed.SessionExpiredEvent;
import unnamed.LoginStateEvent;
import unnamed.IntentUtil;
import unnamed.LanguageUtil;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.CertificatePinner;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import de.greenrobot.event.EventBus;

public class NetworkModule {

    /**
     * Installing a CookieManager as the JVM-wide default lets executeWithCookieCheck cast
     * CookieHandler's default to CookieManager. ACCEPT_ALL keeps cookies from any host.
     */
    public NetworkModule() {
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
    }

    AliceApi createApi(RestAdapter restAdapter) {
        return restAdapter.create(AliceApi.class);
    }

    /**
     * The log level is NONE, so the custom log receives nothing unless that level is raised. When
     * it is, each chunk goes to Timber under the AndroidLog tag.
     */
    RestAdapter buildRestAdapter(OkHttpClient client, RequestInterceptor requestInterceptor, Gson gson) {
        return new RestAdapter.Builder()
                .setClient(new OkClient(client))
                .setConverter(new GsonConverter(gson))
                .setEndpoint(ServerConfig.getApiEndpoint())
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog("Retrofit") {
                    @Override
                    public void logChunk(String chunk) {
                        Timber.tag(getTag()).d(chunk);
                    }
                })
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError cause) {
                        // UNEXPECTED errors are rethrown wrapped in an unchecked RuntimeException.
                        // CONVERSION errors log a warning and then fall through to default. So
                        // they, like every other kind, are returned for Retrofit to throw from the
                        // call.
                        switch (cause.getKind()) {
                            case UNEXPECTED:
                                throw new RuntimeException(cause);
                            case CONVERSION:
                                Timber.w(cause, "Failed to convert response to %s.",
                                        cause.getSuccessType());
                            default:
                                return cause;
                        }
                    }
                })
                .build();
    }

    OkHttpClient createHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        // Connects time out after 15 seconds and reads after 20 seconds.
        okHttpClient.setConnectTimeout(15000L, TimeUnit.MILLISECONDS);
        okHttpClient.setReadTimeout(20000L, TimeUnit.MILLISECONDS);

        // The reauthenticator is an application interceptor, so it sees the final response and may
        // call chain.proceed a second time for the same request.
        okHttpClient.interceptors().add(createReauthenticator());
        // Each host pattern is pinned to one SHA-1 public key hash, and a connection to a matching
        // host fails if no certificate in the chain has that key. A wildcard pattern covers one
        // subdomain level but not the bare domain, which is why that domain has its own entry.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("*.company.example", "sha1/W/nVBONfYFn25kRFL+gu98kgngM=")
                .add("company.example", "sha1/j4AELv22bbNS6GQSaeGeZnOAf2U=")
                .add("enterprise-stg.company.example", "sha1/y3aYjB0lCNQGF5s0t5F0goH/XgE=")
                .add("www.company-portal.example", "sha1/2jmj7l5rSw0yVb/vlWAYkK/YBwk=")
                .build();
        okHttpClient.setCertificatePinner(certificatePinner);

        ServerConfig.configureWith(okHttpClient);

        return okHttpClient;
    }

    Gson createGson() {
        // Dates are read and written with milliseconds and a numeric zone offset such as +0100.
        // Map keys that are objects are written as arrays of key/value pairs instead of through
        // the key's toString.
        return new GsonBuilder()
                .registerTypeAdapterFactory(new JsonTypeFactory())
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .enableComplexMapKeySerialization()
                .create();
    }

    /**
     * Wraps every call. On a 401 or 403, a failing login path forces logout. On any other path it
     * tries to enter the stored hotel again, and it resumes an interrupted check-in if there is
     * one. Then it retries the original request once, or returns the first response if it cannot
     * reauthenticate.
     */
    private Interceptor createReauthenticator() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Response response = executeWithCookieCheck(chain, request);

                int responseCode = response.code();
                if ((responseCode == 403) || (responseCode == 401)) {
                    String path = response.request().url().getPath();
                    if (path.endsWith("app_auth")) {
                        // 1. Login request responded with 401/403.
                        // Force a new login and exit, avoiding infinite loop.
                        RalvaRen.getInstance().logout();
                        EventBus.getDefault().post(new SessionExpiredEvent());
                        RalvaRen.getInstance().startActivity(IntentUtil.createStartIntent());
                        return response;
                    }
                    // 2. Re-try logging in and re-execute original request.

                    SessionStore sessionStore = SessionStore.getInstance();
                    // Without a stored hotel id no reauthentication is tried, and the original
                    // 401/403 response is returned.
                    Integer hotelId = sessionStore.getHotelId();
                    if (hotelId != null) {
                        Timber.i("Got HTTP code %d for request: %s", responseCode, request);
                        Timber.i("Trying to reauthenticate.");

                        AliceApi aliceApi = RalvaRen.getApi();

                        // These Retrofit calls are synchronous. Any RetrofitError jumps to the
                        // catch, which clears the session and lets the original response be
                        // returned.
                        try {
                            // 2.1. Enter previously selected hotel
                            aliceApi.enterHotel(new AppAuthByHotelRequest(hotelId));
                            // The session is marked as entered, and listeners are told, only after
                            // enterHotel returned without throwing.
                            sessionStore.setHotelEntered(true);
                            EventBus.getDefault().post(new HotelEnteredEvent());
                            HotelState.getInstance().reload();

                            if (sessionStore.hasInterruptedCheckIn()) {
                                // 2.2. Authenticate if interrupted check-in process. Use uuid or
                                // email+roomNumber or email+phoneNumber combination.
                                String interruptedCheckInUuid = sessionStore.getCheckInUuid();
                                String interruptedCheckInEmail = sessionStore.getCheckInEmail();
                                String interruptedCheckInRoom = sessionStore.getCheckInRoom();
                                String interruptedCheckInPhoneNumber = null;
                                // The phone number is read only when no room is stored, so the
                                // guest request carries email and room, or else email and phone.
                                if (TextUtils.isEmpty(interruptedCheckInRoom)) {
                                    interruptedCheckInPhoneNumber = sessionStore.getCheckInPhoneNumber();
                                }

                                boolean authSucceeded;
                                // A stored uuid takes precedence over the email-based combination.
                                if (!TextUtils.isEmpty(interruptedCheckInUuid)) {
                                    authSucceeded = aliceApi.authWithUuid(interruptedCheckInUuid).isSuccess();
                                } else {
                                    CheckinInfoInputRequest checkInInput =
                                            new CheckinInfoInputRequest(interruptedCheckInEmail, interruptedCheckInRoom, interruptedCheckInPhoneNumber);
                                    authSucceeded = aliceApi.authGuest(checkInInput).isSuccess();
                                }

                                if (authSucceeded) {
                                    EventBus.getDefault().post(new LoginStateEvent(true));
                                    // The first response's body is closed before proceeding again,
                                    // so its connection is released. The retried response then
                                    // replaces it as the result of the original call.
                                    response.body().close();
                                    return executeWithCookieCheck(chain, request);
                                }

                                // Auth failed, reset the check-in session.
                                sessionStore.resetCheckIn();
                                return response;
                            }
                            // Re-execute original request.
                            response.body().close();
                            return executeWithCookieCheck(chain, request);

                        } catch (RetrofitError e) {
                            Timber.e(e, "Error while performing reauthentication.");
                            // After the session is cleared, control falls through and the original
                            // 401/403 response is returned.
                            sessionStore.clearSession();
                        }
                    }
                }
                return response;
            }
        };
    }

    /**
     * Proceeds with the request and compares the values of two session cookies taken before and
     * after the call. The maps are keyed by name, so if several stored cookies share a name, the
     * last one listed wins. Example: JSESSIONID absent before and present after gives old null and
     * new non-null, which logs a warning. The same value both times logs nothing.
     */
    private static Response executeWithCookieCheck(Interceptor.Chain chain, Request request) throws IOException {
        CookieManager cookieManager = (CookieManager) CookieManager.getDefault();
        CookieStore cookieStore = cookieManager.getCookieStore();
        Map<String, String> oldCookies = new ArrayMap<>();
        for (HttpCookie cookie : cookieStore.getCookies()) {
            oldCookies.put(cookie.getName(), cookie.getValue());
        }
        Response response = chain.proceed(request);
        Map<String, String> newCookies = new ArrayMap<>();
        for (HttpCookie cookie : cookieStore.getCookies()) {
            newCookies.put(cookie.getName(), cookie.getValue());
        }
        for (String name : new String[]{"JSESSIONID", "SRVNAME"}) {
            String oldValue = oldCookies.get(name);
            String newValue = newCookies.get(name);
            // This is a null-safe inequality: a cookie that appears or changes value is reported.
            // A cookie that is missing both times is not.
            if (oldValue == null ? newValue != null : !oldValue.equals(newValue)) {
                // Cookie values are session secrets, so only the cookie name is logged.
                Timber.w("Cookie %s changed after request to %s", name, request.urlString());
            }
        }
        return response;
    }

    /**
     * Runs for every Retrofit request. The lang parameter is resolved afresh each time from the
     * current HotelState language settings and the device locale, so a language change applies to
     * the next request without rebuilding the adapter.
     */
    RequestInterceptor createRequestInterceptor() {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("User-Agent", "ConciergeAndroid/19.6.002 281");
                request.addHeader("Accept", "application/json");
                request.addQueryParam("ajax", "true");
                request.addQueryParam("lang", LanguageUtil.resolve(
                        HotelState.getInstance().getLanguageSettings(),
                        Locale.getDefault().getLanguage()));
            }
        };
    }
}
