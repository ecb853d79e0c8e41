/*
 * Single-method contract for looking up brand EMI product details from a SuperMenuObject.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.SuperMenuObject;

public interface BrandEmiEnqService {
	/**
	 * 
	 * @param input
	 */
	public void getProductDetails(SuperMenuObject input);
}
