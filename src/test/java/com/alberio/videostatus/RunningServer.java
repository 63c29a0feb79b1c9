package com.alberio.videostatus;

import org.junit.rules.ExternalResource;

import server.AppServer;

/** Starts the server replacement with its data file before each test and stops it after. */
public class RunningServer extends ExternalResource {

    private AppServer server;

    @Override
    protected void before() throws Throwable {
        server = AppServer.start();
    }

    @Override
    protected void after() {
        // Set in before(). ExternalResource skips after() when before() throws, so server is never
        // null here.
        server.stop();
    }
}
