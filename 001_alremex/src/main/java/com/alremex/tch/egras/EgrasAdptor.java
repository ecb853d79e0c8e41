package com.alremex.tch.egras;

import com.egras.entity.SaveStatus;
import com.egras.exception.EGRASServiceException;

import java.rmi.RemoteException;
import java.util.Map;

import org.springframework.stereotype.Component;
import org.tempuri.BankStatus_info;
import org.tempuri.Pos_data;

@Component("egrasAdaptor")
public class EgrasAdptor {

	public Pos_data getGRN(String grn, String url) throws RemoteException {
		throw new UnsupportedOperationException("pending [F]");
	}

	public BankStatus_info updateStatus(SaveStatus saveStatus, String url) throws RemoteException, EGRASServiceException {
		throw new UnsupportedOperationException("pending [F]");
	}

	public Map<String, String> getNontrasoryInfo(String grn, String cin, String amount, String paidDate, char status,
			String url) throws RemoteException {
		throw new UnsupportedOperationException("pending [F]");
	}
}
