package com.alremex.tch.externalentityImpl;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.bridge.ExternalEntityBridge;
import com.alremex.tch.bridge.ExternlaEntityInterface;
import com.alremex.tch.exceptions.TCHServiceException;

import org.springframework.stereotype.Service;

@Service("aabBridgeService")
public class AABBridgeServiceImpl extends ExternalEntityBridge implements ExternlaEntityInterface<Payment> {

	@Override
	public Payment getAmount(Payment input) throws TCHServiceException {
		throw new UnsupportedOperationException("pending [F]");
	}

	@Override
	public Payment updateStatus(Payment input) throws TCHServiceException {
		throw new UnsupportedOperationException("pending [F]");
	}
}
