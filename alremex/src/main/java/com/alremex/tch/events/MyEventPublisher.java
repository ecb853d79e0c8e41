/*
 * A Spring component that receives the event publisher through the setter Spring calls and, on
 * each publish call, fires a new MyEvent whose source is this component.
 */
package com.alremex.tch.events;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;
import org.springframework.stereotype.Component;

/*
 * Publisher class to publish the event
 * 
 */
@Component(value = "tchEvent")
public class MyEventPublisher implements ApplicationEventPublisherAware {

	private ApplicationEventPublisher publisher;

	/*
	 * Set Publisher
	 * 
	 * @param applicationEventPublisher
	 */
	public void setApplicationEventPublisher(
			ApplicationEventPublisher applicationEventPublisher) {
		this.publisher = applicationEventPublisher;
	}

	/*
	 * publish the Event
	 */
	public void publish() {
		// Relies on the setter having run first; until then the publisher field is null.
		this.publisher.publishEvent(new MyEvent(this));
	}
}
