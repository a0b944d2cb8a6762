/*
 * Contract for building a client object for an API interface from a config that names the target
 * host.
 */
package com.github.jalvovia.factory;

import com.github.jalvovia.config.HttpConfig;

public interface HttpFactory<C extends HttpConfig> {

	
	/**
	 * @param tClass 定义了api的接口
	 * @return 接口的http实现
	 */
	<T> T getClient(C t, Class<T> tClass);
}
