/*
 * Generic contract to fetch an amount for, and update the status of, an entity.
 */
package com.alremex.tch.bridge;

import com.alremex.tch.exceptions.TCHServiceException;

public interface ExternlaEntityInterface<T> {

	public T getAmount(T t) throws TCHServiceException;
	
	public T updateStatus(T t) throws TCHServiceException;
	
} /*End of ExternlaEntityInterface*/
