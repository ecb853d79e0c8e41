package com.alremex.tch.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.PaymentAuthDTO;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.model.TerminalParameterDTO;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("preAuthDaoImpl")
public class PreAuthDaoImpl extends GenericDaoImpl<PaymentAuthDTO> implements PreAuthDao {

	public PaymentDTO getExistPreauthParamter(Payment input) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [D]");
	}

	public List<TerminalParameterDTO> getPreauthParameter(Payment input) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [D]");
	}
}
