/*
 * Builds Feign clients for an API interface. getClient checks that the class is an interface,
 * stores the config, and builds an SSL socket factory. It then combines that factory with the
 * subclass's encoder and with getDecoder into a Feign target at the config's host. Subclasses must
 * supply getEncoder and may override getDecoder, which returns DefaultDecoder by default.
 */
package com.github.jalvovia.factory;

import com.github.jalvovia.config.HttpConfig;
import com.github.jalvovia.config.TemplateHttpException;
import com.github.jalvovia.decoder.DefaultDecoder;

import feign.Client;
import feign.Feign;
import feign.Request;
import feign.Retryer;
import feign.codec.DecodeException;
import feign.codec.Decoder;
import feign.codec.Encoder;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public abstract class AbstrctHttpFactory<C extends HttpConfig> implements HttpFactory<C>{

	/**
	 * Holds the config from the latest getClient call, so one instance keeps only the last config.
	 */
	protected C config;
	
	@Override
	public <T> T getClient(C t, Class<T> tClass) {
		try {
			if(!tClass.isInterface()) {
				throw new TemplateHttpException(tClass.getName()+" not interface");
			}
			this.config = t;
			
			SSLContext sc = SSLContext.getInstance("SSL");       
	        // Passing null key and trust managers makes init use the installed default ones.
	        sc.init(null, null, new SecureRandom());
	        SSLSocketFactory sslSocketFactory = sc.getSocketFactory();
	        Client trustSSLSockets = new Client.Default(sslSocketFactory, HttpsURLConnection.getDefaultHostnameVerifier());
			
			return Feign.builder().client(trustSSLSockets)
						.encoder(getEncoder()).decoder(getDecoder())
						.options(new Request.Options(300000, 300000))
						.retryer(new Retryer.Default(5000L, 5000L, 3))
						.target(tClass, t.getHost());
			
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
		// Reached only after SSL setup throws, once the exception has been printed.
		throw new DecodeException("init feign client error");
	}
	
	public abstract Encoder getEncoder();
	
	public Decoder getDecoder() {
		return new DefaultDecoder();
	}

}
