/*
 * Declares one callback that takes a request, a response and the filter chain.
 */
package com.alremex.tch.filter;

import com.alremex.tch.server.FilterChain;
import com.alremex.tch.server.Request;
import com.alremex.tch.server.Response;

public interface Filter {
	public void doFilter(Request request, Response response, FilterChain filterChain);
}
