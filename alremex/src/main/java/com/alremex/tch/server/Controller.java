/*
 * Generic contract that turns a request object into a result and exposes a Spring XML application
 * context.
 */
package com.alremex.tch.server;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public interface Controller<I, O> {
	O process(I requestObject);
	ClassPathXmlApplicationContext getApplicationContext();
}
