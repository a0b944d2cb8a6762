/*
 * Hostname verifier whose verify returns true for any host name and session, so no host check is
 * made.
 */
package com.github.jalvovia.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class NoopHostnameVerifier implements HostnameVerifier {

	@Override
	public boolean verify(String s, SSLSession sslSession) {
		return true;
	}
}
