package com.alremex.tch.dao;

import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.AxisEpayDTO;

import org.springframework.stereotype.Repository;

@Repository("axisEpayDaoImpl")
public class AXISepayDaoImpl extends GenericDaoImpl<AxisEpayDTO> {

	public AxisEpayDTO getExistingTransactionDetails(String urn) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [F]");
	}
}
