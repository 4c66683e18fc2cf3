/*
 * Sets up every app test in a fixed order. The constructor starts the shared backend, and the
 * class-loader configuration keeps the backend and Gson outside the sandbox. beforeTest resets the
 * backend and clears app singletons, the image loader and Timber through the sandbox's class
 * loader before Robolectric sets up the test. afterTest invokes Ui's settle method reflectively
 * and always finishes with Robolectric's own teardown.
 */
package com.ralvaren.android;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Runs the app under Robolectric against the backend from stubs/server. The backend starts with
 * the runner, before any application, so the app's endpoint setting points at it; it and Gson are
 * shared with the tests rather than loaded again in the sandbox. Before each test the backend and
 * the singletons the app keeps for its process are reset, as for a new process; after each test its
 * tasks are let end.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Called here so the backend and its endpoint property exist before Robolectric creates
        // any application.
        Backend.get();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Loading these through the parent loader gives tests and runner one Backend class and one
        // static server; a sandbox copy would see server as null and start a second backend.
        // Sharing Gson lets the backend's JsonObject values be used by test code without a
        // ClassCastException across loaders.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .doNotAcquirePackage("com.google.gson")
                .doNotAcquireClass(Backend.class)
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Backend.get().reset();
        ClassLoader app = sandbox.getRobolectricClassLoader();
        // Pairs of class name and private static field; the fields are nulled on the sandbox's
        // copies so each test gets fresh instances, and a renamed field fails here with
        // NoSuchFieldException.
        String[][] singletons = {{"unnamed.HotelDataStore", "instance"}, {"com.ralvaren.android.HotelLoader", "instance"},
                {"de.greenrobot.event.EventBus", "defaultInstance"}};
        for (String[] singleton : singletons) {
            Field instance = app.loadClass(singleton[0]).getDeclaredField(singleton[1]);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // destroy is called only when the image loader was initialised.
        Class<?> imageLoader = app.loadClass("com.nostra13.universalimageloader.core.ImageLoader");
        Object loader = imageLoader.getMethod("getInstance").invoke(null);
        if ((Boolean) imageLoader.getMethod("isInited").invoke(loader)) {
            imageLoader.getMethod("destroy").invoke(loader);
        }
        // Removes logging trees planted by the previous test's application so they are not kept
        // alongside the new ones.
        app.loadClass("timber.log.Timber").getMethod("uprootAll").invoke(null);
        // Runs last so all resets are in place before Robolectric sets up the test's application.
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // Ui is looked up through the test method's class loader so the sandbox's copy is
            // used; a failure inside settle is unwrapped into an AssertionError that fails the
            // test, and the finally block still runs Robolectric's teardown.
            Class.forName("com.ralvaren.android.Ui", true, bootstrappedMethod.getDeclaringClass().getClassLoader())
                    .getMethod("settle").invoke(null);
        } catch (InvocationTargetException e) {
            throw new AssertionError(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }
}
