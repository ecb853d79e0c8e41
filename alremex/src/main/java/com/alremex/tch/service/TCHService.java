package com.alremex.tch.service;

import com.alremex.tch.exceptions.TCHServiceException;

/**
 * The Interface TCHService is the common contract of the transaction services.
 * @param <E> the element type
 */
public interface TCHService<E> {

	/**
	 * Service.
	 * 
	 * @param object
	 *            the object
	 * @return the e
	 * @throws TCHServiceException
	 *             the TCH service exception
	 */
	public abstract E service(E object) throws TCHServiceException;

}
