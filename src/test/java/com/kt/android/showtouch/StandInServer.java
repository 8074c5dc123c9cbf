package com.kt.android.showtouch;

import java.io.IOException;

import org.junit.rules.ExternalResource;

import com.sun.net.httpserver.HttpServer;

/**
 * A stand-in HTTP server (standin.TileServer, standin.SearchServer) that a system property points
 * the code at while a test class runs, as its @ClassRule.
 */
public class StandInServer extends ExternalResource {
	/** Starts the stand-in on a port (0: any free one). */
	public interface Start {
		HttpServer on(int port) throws IOException;
	}

	private final Start start;
	private final String property;
	private HttpServer server;

	public StandInServer(Start start, String property) {
		this.start = start;
		this.property = property;
	}

	@Override
	protected void before() throws IOException {
		server = start.on(0);
		System.setProperty(property, "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@Override
	protected void after() {
		System.clearProperty(property);
		server.stop(0);
	}
}
