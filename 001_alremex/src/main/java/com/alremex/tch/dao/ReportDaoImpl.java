package com.alremex.tch.dao;

import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.SbiepayDTO;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("reportDaoImpl")
public class ReportDaoImpl extends GenericDaoImpl<SbiepayDTO> {

	public List<StringBuilder> getTransactionDetails(String appName, String date) throws TCHServiceException {
		throw new UnsupportedOperationException("pending [I]");
	}
}
