/*
 * Contract for brand EMI operations on a SuperMenuObject: sending, menu, SKU and tenure details,
 * and enquiry. Each can fail with TCHServiceException.
 */
package com.alremex.tch.adaptor.brandemi;

import com.alremex.tch.bean.SuperMenuObject;
import com.alremex.tch.exceptions.TCHServiceException;

public interface BrandEmiAdaptor {

	void send(SuperMenuObject superMenuObject) throws TCHServiceException;

	void getMenuDetails(SuperMenuObject superMenuObject) throws TCHServiceException;

	SuperMenuObject getEnquiry(SuperMenuObject s) throws TCHServiceException;

	void getSkuCode(SuperMenuObject superMenuObject) throws TCHServiceException;

	void getTenureDetails(SuperMenuObject superMenuObjects) throws TCHServiceException;

}
