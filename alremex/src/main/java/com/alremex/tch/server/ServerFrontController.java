/*
 * Singleton that parses each terminal request line into a Request with Gson and checks that its
 * request type names a Spring bean that is an AbstractController. It then runs that controller
 * through a new FilterChainImpl with a fresh Response. Unparsable JSON is answered at once with
 * error Z-002, and a missing or unknown type with Z-001. Otherwise the reply is whatever
 * responseJSON the chain left on the Response.
 */
package com.alremex.tch.server;

import com.alremex.tch.controller.AbstractController;
import com.alremex.tch.util.ErrorMaster;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands each request line to the controller bean named by its request type.
 */
public class ServerFrontController implements FrontController {

	private static final Logger logger = LoggerFactory.getLogger(ServerFrontController.class);

	private static final ServerFrontController instance = new ServerFrontController();

	private final Gson gson = new Gson();

	private ServerFrontController() {
	}

	public static ServerFrontController getInstance() {
		return instance;
	}

	@Override
	public String forward(String requestJSON) throws Exception {
		Response response = new Response();
		Request request;
		try {
			request = gson.fromJson(requestJSON, Request.class);
		} catch (JsonParseException e) {
			logger.debug("Request is not JSON :" + e.getMessage());
			return Response.getErrorResponse(response, "Z-002", ErrorMaster.get("Z-002"));
		}
		if (request == null || request.getRequestType() == null
				|| !TcpServer.getContext().containsBean(request.getRequestType())
				|| !(TcpServer.getContext().getBean(request.getRequestType()) instanceof AbstractController)) {
			logger.debug("Unknown request type :" + (request == null ? null : request.getRequestType()));
			return Response.getErrorResponse(response, "Z-001", ErrorMaster.get("Z-001"));
		}
		// Keeps the raw line so that JsonHelper can read reqObj exactly as the terminal sent it.
		request.setRequestJSON(requestJSON);
		FilterChainImpl filterChain = new FilterChainImpl();
		filterChain.setTarget((AbstractController) TcpServer.getContext().getBean(request.getRequestType()));
		filterChain.doFilter(request, response);
		return response.getResponseJSON();
	}
}
