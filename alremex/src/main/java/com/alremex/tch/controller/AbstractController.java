/*
 * Base controller that stores the Spring context the Controller interface exposes. Subclasses
 * implement only process. The field stays null until setApplicationContext is called.
 */
package com.alremex.tch.controller;

import com.alremex.tch.server.Request;
import com.alremex.tch.server.Response;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public abstract class AbstractController implements Controller<Request, Response> {

	protected ClassPathXmlApplicationContext applicationContext;

	public ClassPathXmlApplicationContext getApplicationContext() {
		return applicationContext;
	}

	public void setApplicationContext(
			ClassPathXmlApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}

}
