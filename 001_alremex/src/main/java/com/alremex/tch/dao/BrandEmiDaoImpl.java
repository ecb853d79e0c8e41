package com.alremex.tch.dao;

import com.alremex.tch.bean.SuperMenuObject;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.BrandEMIDTO;

import org.springframework.stereotype.Repository;

@Repository("brandEmiDao")
public class BrandEmiDaoImpl extends GenericDaoImpl<BrandEMIDTO> {

	public Integer getNumberOfDaysWithoutValidation(SuperMenuObject input) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [G]");
	}

	public void validationConfirmMark(SuperMenuObject input) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [G]");
	}
}
