/*
 * Registers a Spring service bean named tchWebServiceCallService whose service method hands back
 * the Payment it receives, with a QR DAO bean injected by qualifier.
 */
package com.alremex.tch.upi.service;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.service.AbstractServiceImpl;
import com.alremex.tch.service.TCHService;
import com.alremex.tch.upi.dao.QRDaoImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("tchWebServiceCallService")
public class TCHWebServiceCallServiceImpl extends AbstractServiceImpl implements TCHService<Payment> {
	
	private static final Logger logger = LoggerFactory.getLogger(TCHWebServiceCallServiceImpl.class);

	/**
	 * Typed as the concrete QRDaoImpl, so the bean named qrDao must be that class or a subclass
	 * for injection to succeed.
	 */
	@Autowired
	@Qualifier("qrDao")
	QRDaoImpl tchWebServiceCallDao;
	
	/**
	 * Returns the very object passed in, unchanged and uncopied; a null input comes back as null.
	 */
	@Override
	public Payment service(Payment input) throws TCHServiceException {
		
			return input;
	}

}
