package com.alremex.tch.mpos.service;

import com.alremex.tch.mpos.bean.MOPSBean;
import com.alremex.tch.mpos.bean.MOPSResponse;
import com.alremex.tch.mpos.exception.SbiMopsException;

import org.springframework.stereotype.Service;

@Service("sbiwsCallService")
public class MOPSServiceImpl implements MOPSService {

	@Override
	public MOPSResponse getAmount(MOPSBean mopsBean, String amount) throws SbiMopsException {
		throw new UnsupportedOperationException("pending [F]");
	}

	@Override
	public MOPSResponse updateStatus(MOPSBean responseBean, String respCode) throws SbiMopsException {
		throw new UnsupportedOperationException("pending [F]");
	}
}
