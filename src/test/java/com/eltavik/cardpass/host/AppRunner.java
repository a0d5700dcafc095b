package com.eltavik.cardpass.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import server.Server;

/**
 * Robolectric with the host's outside world: before any App starts, the stand-in server runs on a
 * free loopback port and the app's server setting points at it; the location stand-in gets a fixed
 * place. The server's classes stay outside the sandbox, so tests and the app see one server. Each
 * test's App starts as a fresh install would: the once-only statics of ARouter, the database
 * session, FileProvider, the HCE module and EventBus's default bus that an earlier test's App left
 * behind are cleared first.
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
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        ReflectionHelpers.setStaticField(loader.loadClass("com.alibaba.android.arouter.launcher.ARouter"), "hasInit", false);
        ReflectionHelpers.setStaticField(loader.loadClass("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        ReflectionHelpers.setStaticField(loader.loadClass("com.eltavik.cardpass.db.DaoHolder"), "daoSession", null);
        // the bus would still carry the earlier Apps' screens (which reload on every login), and one whose
        // main-thread delivery was pending when a test ended never delivers from other threads again
        ReflectionHelpers.setStaticField(loader.loadClass("org.greenrobot.eventbus.EventBus"), "defaultInstance", null);
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(
                loader.loadClass("android.support.v4.content.FileProvider"), "sCache")).clear();
        // the HCE module's singletons hold the earlier App's context and prefs
        for (String c : new String[]{"com.tool.retain.SPrefUtil", "com.galnelin.hce.sdk.hceservice.HceSdkApiImpl",
                "com.brabetix.baseview.common.HceBaseViewApi", "com.galnelin.sdk.cardCos.storage.SecurePrefs",
                "com.vfchce.tool.util.VCardUtil"}) {
            ReflectionHelpers.setStaticField(loader.loadClass(c), "instance", null);
        }
        ReflectionHelpers.setStaticField(loader.loadClass("com.vfchce.tool.util.VCardUtil"), "reload", true);
        ReflectionHelpers.setStaticField(loader.loadClass("com.galnelin.hce.sdk.hceservice.HceServiceUtil"), "processing", false);
        ReflectionHelpers.setStaticField(loader.loadClass("com.galnelin.hce.sdk.hceservice.HceState"), "consumeTime", 0L);
        ReflectionHelpers.setStaticField(loader.loadClass("com.eltavik.cardpass.helper.HceCardManager"), "hceApi", null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .build();
    }
}
