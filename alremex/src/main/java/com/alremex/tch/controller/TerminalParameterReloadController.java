/*
 * Registered as Spring bean "RELOAD_TP". Neither the request nor the response is read; all work is
 * done by the injected service's reload method.
 */
package com.alremex.tch.controller;

import com.alremex.tch.server.Request;
import com.alremex.tch.server.Response;
import com.alremex.tch.service.ReloadTerminalParmeterCacheServiceimpl;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Reloads the terminal parameter cache and leaves the response untouched.
 */
@org.springframework.stereotype.Controller("RELOAD_TP")
public class TerminalParameterReloadController extends AbstractController {

	@Autowired
	ReloadTerminalParmeterCacheServiceimpl reloadTerminalParameter;

	@Override
	public void process(Request requestObj, Response responseObj) {
		// No try/catch surrounds the call, so any exception from the reload propagates out of
		// process to its caller.
		reloadTerminalParameter.reloadTerminalParameter();
	}

}
