/*
 * Handles RELOAD_ERR by calling ErrorMaster.load, whose get supplies texts such as Z-002's. The
 * request is ignored and nothing is written to the response.
 */
package com.alremex.tch.controller;

import com.alremex.tch.server.Request;
import com.alremex.tch.server.Response;
import com.alremex.tch.util.ErrorMaster;

@org.springframework.stereotype.Controller("RELOAD_ERR")
public class ErrorReloadController extends AbstractController {

	@Override
	public void process(Request requestObj, Response responseObj) {
		ErrorMaster.load();
	}

}
