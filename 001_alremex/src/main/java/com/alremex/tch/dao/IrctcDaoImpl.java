package com.alremex.tch.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.IrctcDTO;

import org.springframework.stereotype.Repository;

@Repository("irctcDaoImpl")
public class IrctcDaoImpl extends GenericDaoImpl<IrctcDTO> {

	public String getApptxnId(String cpgTxnId) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [F]");
	}

	public String getOriginalDetails(String cpgTxnId) {
		throw new UnsupportedOperationException("pending [F]");
	}

	public boolean isAreadyUsedTxnId(Payment input) {
		throw new UnsupportedOperationException("pending [F]");
	}

	public void updateInfo(IrctcDTO irctcDto) {
		throw new UnsupportedOperationException("pending [F]");
	}

	public void updatepaymentDto(IrctcDTO irctcDto) {
		throw new UnsupportedOperationException("pending [F]");
	}
}
