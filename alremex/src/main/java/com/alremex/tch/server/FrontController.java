/*
 * Takes the client's request text and returns the reply text to send back.
 */
package com.alremex.tch.server;

public interface FrontController {
	String forward(String requestJSON) throws Exception;
}
