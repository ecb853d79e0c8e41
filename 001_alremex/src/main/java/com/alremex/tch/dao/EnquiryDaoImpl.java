package com.alremex.tch.dao;

import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.EnqAckDTO;
import com.alremex.tch.model.UtilityDTO;

import java.util.HashMap;

import org.springframework.stereotype.Repository;

@Repository("enquiryDaoImpl")
public class EnquiryDaoImpl extends GenericDaoImpl<EnqAckDTO> {

	public UtilityDTO getUtilityDetailInfo(String appName) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [F]");
	}

	public HashMap<String, String> getUtilityInfo(String appName) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [F]");
	}
}
