/*
 * Defines two MOPSBean operations, one taking an amount string and one a response code, each
 * returning a MOPSResponse or throwing SbiMopsException.
 */
package com.alremex.tch.mpos.service;

import com.alremex.tch.mpos.bean.MOPSBean;
import com.alremex.tch.mpos.bean.MOPSResponse;
import com.alremex.tch.mpos.exception.SbiMopsException;

public interface MOPSService {

	public MOPSResponse getAmount(MOPSBean mopsBean, String amount) throws SbiMopsException;

	public MOPSResponse updateStatus(MOPSBean mopsBean, String respCode) throws SbiMopsException;

}
