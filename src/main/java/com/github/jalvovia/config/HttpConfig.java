/*
 * Supplies the host that each client built by the factory sends its requests to.
 */
package com.github.jalvovia.config;

public interface HttpConfig {
	/**url*/
	String getHost();
	
}
