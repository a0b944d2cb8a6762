/*
 * Turns a Feign response into an object of the requested type by reading the whole body as text
 * and parsing it as JSON with Gson.
 */
package com.github.jalvovia.decoder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import feign.FeignException;
import feign.Response;
import feign.Util;
import feign.codec.DecodeException;
import feign.codec.Decoder;

import java.io.IOException;
import java.lang.reflect.Type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultDecoder implements Decoder {

	Logger logger = LoggerFactory.getLogger(getClass());
	
	public Object decode(Response response, Type type)
			throws IOException, DecodeException, FeignException {
		Response.Body body = response.body();
		// A response with no body decodes to null instead of failing.
		if(body == null) {
			return null;
		}
		// The full body is read into memory so it can be logged at debug level before parsing.
		String bodyStr = Util.toString(body.asReader());
		
		Gson gson = new Gson();
		try {
			logger.debug(bodyStr);
			return gson.fromJson(bodyStr, type);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		// Reached only after a JSON syntax error, which the catch above prints to standard error.
		throw new DecodeException(String.format("%s is not a type supported by this decoder.", type));
		
	}
}
