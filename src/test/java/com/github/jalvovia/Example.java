/*
 * Defines a sample Feign interface and a factory subclass that changes only the encoder to Gson.
 * main then builds a client whose base URL is the first program argument, and prints the result of
 * one POST of an item and one GET for two names.
 */
package com.github.jalvovia;

import com.github.jalvovia.config.HttpConfig;
import com.github.jalvovia.factory.AbstrctHttpFactory;
import com.google.gson.Gson;

import feign.Param;
import feign.RequestLine;
import feign.codec.Encoder;

import java.util.List;

/** A caller of the library: gets a client for {@link Api} at the URL given and prints what each call returns. */
public class Example {

	public static class Item {
		String name;

		Item(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return "Item " + name;
		}
	}

	public interface Api {
		@RequestLine("POST /items")
		Item post(Item item);

		@RequestLine("GET /items/{names}")
		List<Item> list(@Param("names") String names);
	}

	/** Writes request bodies as JSON with Gson. */
	public static class JsonFactory extends AbstrctHttpFactory<HttpConfig> {
		@Override
		public Encoder getEncoder() {
			// Passing bodyType lets the declared parameter type, not only the runtime class, drive
			// Gson's serialization. The resulting JSON string becomes the request body.
			return (object, bodyType, template) -> template.body(new Gson().toJson(object, bodyType));
		}
	}

	public static void main(String[] args) {
		// The URL comes from a lambda over args[0], so with no argument, reading it throws
		// ArrayIndexOutOfBoundsException.
		Api api = new JsonFactory().getClient(() -> args[0], Api.class);
		System.out.println(api.post(new Item("first")));
		System.out.println(api.list("a,b"));
	}
}
