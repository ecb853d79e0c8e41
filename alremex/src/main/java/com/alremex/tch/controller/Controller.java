/*
 * Generic controller contract: process handles one request and response pair, and implementations
 * expose their Spring context.
 */
package com.alremex.tch.controller;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public interface Controller<I, O> {

	public void process(I request, O response);

	public ClassPathXmlApplicationContext getApplicationContext();
}
