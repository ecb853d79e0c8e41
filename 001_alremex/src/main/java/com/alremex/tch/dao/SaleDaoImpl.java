package com.alremex.tch.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.model.TerminalHardwareParameterDTO;
import com.alremex.tch.model.TerminalParameterDTO;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository("paymentSaleDao")
public class SaleDaoImpl extends GenericDaoImpl<PaymentDTO> {

	public String checkSU99(String terminalSerialNumber) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [C]");
	}

	public Map<String, String> getEMIDCCFlag(String terminalSerialNumber) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [C]");
	}

	public void getEMIEnquiry(Payment input) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [C]");
	}

	public List<String> getEmiBin() throws TCHQueryException {
		throw new UnsupportedOperationException("pending [C]");
	}

	public PaymentDTO getExistSaleParamter(Payment input) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [C]");
	}

	public TerminalHardwareParameterDTO getPCRFlag(String terminalSerialNumber) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [C]");
	}

	public void getTerminalDetails(Payment input) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [C]");
	}

	public List<TerminalParameterDTO> getTerminalParameter1(Payment input) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [C]");
	}

	public void updateHwsrNo(String terminalSerialNumber) {
		throw new UnsupportedOperationException("pending [C]");
	}
}
