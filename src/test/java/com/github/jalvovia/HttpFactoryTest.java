/*
 * Tests the factory against an in-process HTTP server on a free loopback port, started once before
 * all tests and stopped after them. All tests share one client and the static answer field. Each
 * test sets answer before its call, so the handler either echoes the request or returns that fixed
 * text, whatever order the tests run in.
 */
package com.github.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.jalvovia.config.TemplateHttpException;
import com.github.jalvovia.ssl.NoopHostnameVerifier;
import com.sun.net.httpserver.HttpServer;

import feign.Util;
import feign.codec.DecodeException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class HttpFactoryTest {

	/** What the server answers; null echoes the request body. */
	static String answer;
	static HttpServer server;
	static Example.Api api;

	@BeforeClass
	public static void start() throws IOException {
		// Port 0 lets the system pick a free port. The base URL is built from the bound port once
		// the server exists.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// answer is read on every request, so a test's assignment takes effect on its next
			// call. With null the POST body comes back unchanged.
			byte[] body = answer == null ? Util.toByteArray(exchange.getRequestBody()) : answer.getBytes(Util.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		api = new Example.JsonFactory().getClient(() -> "http://127.0.0.1:" + server.getAddress().getPort(), Example.Api.class);
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	@Test
	public void getClientSendsThroughTheEncoderAndReturnsTheAnswer() {
		answer = null;
		// The item goes out through the Gson encoder and is echoed back, so a matching name checks
		// both the encoding and the decoding.
		assertEquals("first", api.post(new Example.Item("first")).name);
	}

	@Test(expected = TemplateHttpException.class)
	public void getClientRefusesAClass() {
		// String is a class, not an interface, and the test expects getClient to reject it with
		// TemplateHttpException.
		new Example.JsonFactory().getClient(() -> "http://127.0.0.1", String.class);
	}

	@Test
	public void defaultDecoderDecodesAGenericReturnType() {
		// Two JSON objects must decode into the generic List<Item> return type of list.
		answer = "[{\"name\":\"a\"},{\"name\":\"b\"}]";
		List<Example.Item> items = api.list("a,b");
		assertEquals(2, items.size());
		assertEquals("b", items.get(1).name);
	}

	@Test(expected = DecodeException.class)
	public void defaultDecoderRefusesAnAnswerThatIsNotJson() {
		// Plain text answering post makes decoding fail with DecodeException.
		answer = "not json";
		api.post(new Example.Item("first"));
	}

	@Test
	public void noopHostnameVerifierAcceptsAnyHost() {
		// The session argument is null, yet the verifier still returns true for a host that
		// matches no certificate.
		assertTrue(new NoopHostnameVerifier().verify("not.the.certificate.host", null));
	}
}
