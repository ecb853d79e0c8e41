/*
 * A Spring application event whose only content is the object that raised it.
 */
package com.alremex.tch.events;

import org.springframework.context.ApplicationEvent;

/*
 * Event published in application
 * 
 */
public class MyEvent extends ApplicationEvent {

	private static final long serialVersionUID = 1L;

	public MyEvent(Object source) {
		super(source);
	}

}
