/*
 * Hands a request and response to the next step in a processing chain.
 */
package com.alremex.tch.server;

public interface FilterChain {
	
	void doFilter(final Request request, final Response response);
}
