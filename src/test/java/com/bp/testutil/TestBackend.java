package com.bp.testutil;

import com.bp.stub.BackendServer;

import java.io.File;

// Starts the back-end stand-in once per JVM on a free port and points the app's base URL at it.
public final class TestBackend {
    private static String baseUrl;

    public static synchronized String start() {
        if (baseUrl == null) {
            try {
                int port = BackendServer.start(new File("stubs/data"), 0).getAddress().getPort();
                baseUrl = "http://localhost:" + port + "/";
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("bp.base.url", baseUrl);
        return baseUrl;
    }
}
