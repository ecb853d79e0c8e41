/*
 * Runs a request through an ordered list of filters and then a target controller, and stores the
 * serialized response on the response object. Each filter is expected to call doFilter on this
 * chain to advance. The pos counter is shared state, so the chain works through its filters once
 * and is never reset.
 */
package com.alremex.tch.server;

import com.alremex.tch.constant.ErrorConstants;
import com.alremex.tch.controller.AbstractController;
import com.alremex.tch.filter.Filter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FilterChainImpl implements FilterChain {
	private List<Filter> filters = new LinkedList<Filter>();
	private AbstractController target;
	/**
	 * Index of the next filter to run; it only grows.
	 */
	private int pos = 0;
	private final static Logger logger = LoggerFactory.getLogger(FilterChainImpl.class);
	public void addFilter(Filter filter) {
		filters.add(filter);
	}

	@Override
	public void doFilter(Request request, Response response) {
		String responseString=null;
		
		// Each filter advances the chain by calling back into this method, so the calls nest. Once
		// pos passes the last filter, the target handles the request.
		if (pos < filters.size()) {
			final Filter filter = filters.get(pos);
			pos++;
			filter.doFilter(request, response, this);
		} else {
			target.process(request, response);
		}
		
		// This serialization runs at every nesting level. The outermost call returns last, so its
		// JSON is the one left on the response.
		try {
				// Fields marked transient are left out of the JSON.
				Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create();
				responseString = gson.toJson(response);
				
		}
		catch(Exception e) {
			responseString = Response.getErrorResponse(response,ErrorConstants.TCH_R003,"Unable to parse Response Object");
			logger.error("Unable to parse Response Object. Exception Message is " +e.getMessage(),e);
		}catch(Throwable t){
			// In this case responseString stays null, so responseJSON is set to null.
			logger.debug("Catch in throwable error :" + t.getStackTrace());
		}
		response.setResponseJSON(responseString);
	}
	
	public void setTarget(AbstractController target) {
		this.target = target;
	}		
}
