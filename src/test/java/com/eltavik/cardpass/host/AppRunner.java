package com.eltavik.cardpass.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import server.Server;

/**
 * Robolectric with the host's outside world: before any App starts, the stand-in server runs on a
 * free loopback port and the app's server setting points at it; the location stand-in gets a fixed
 * place. The server's classes stay outside the sandbox, so tests and the app see one server.
 */
public class AppRunner extends RobolectricTestRunner {

    private static Server server;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppRunner.class) {
            if (server == null) {
                try {
                    server = Server.start(0);
                } catch (java.io.IOException e) {
                    throw new InitializationError(e);
                }
                System.setProperty("cardpass.server", "http://127.0.0.1:" + server.port());
                if (System.getProperty("cardpass.location") == null) {
                    System.setProperty("cardpass.location", "43.8256,87.6168");
                }
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .build();
    }
}
