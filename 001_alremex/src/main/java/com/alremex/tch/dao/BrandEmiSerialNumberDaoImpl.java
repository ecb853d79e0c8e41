package com.alremex.tch.dao;

import com.alremex.tch.bean.SuperMenuObject;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.BrandEMIDTO;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository("brandEmiSerialDao")
public class BrandEmiSerialNumberDaoImpl extends GenericDaoImpl<BrandEMIDTO> {

	public BrandEMIDTO getById(String columns, String referenceValue, String serialNumber) {
		throw new UnsupportedOperationException("pending [G]");
	}

	public List<Map<String, Object>> getEmiDetails(SuperMenuObject input) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [G]");
	}

	public SuperMenuObject getEmiSerialValidateData(SuperMenuObject input) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [G]");
	}

	public boolean getEmiSerialValidateDataForVoid(SuperMenuObject input) {
		throw new UnsupportedOperationException("pending [G]");
	}

	public void updateEmiValidateStatus(SuperMenuObject input, String status) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [G]");
	}
}
