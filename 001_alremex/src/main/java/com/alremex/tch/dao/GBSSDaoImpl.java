package com.alremex.tch.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.GBSSDto;

import org.springframework.stereotype.Repository;

@Repository("gbssDaoimpl")
public class GBSSDaoImpl extends GenericDaoImpl<GBSSDto> {

	public void calculateConvFee(Payment input) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [F]");
	}

	public GBSSDto getGBSSinfo(String challenNumber) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [F]");
	}
}
