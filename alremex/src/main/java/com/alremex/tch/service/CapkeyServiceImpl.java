package com.alremex.tch.service;

import com.alremex.tch.bean.CapKey;
import com.alremex.tch.dao.CapkeyDao;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Looks up CAP keys for the given CapKey through CapkeyDao and returns the same input object. The
 * lookup's return value is only logged, so any result reaches the caller only through changes the
 * DAO makes to the input. A TCHQueryException is rethrown as a TCHServiceException with the same
 * code and message.
 */
@Service("capkeyService")
public class CapkeyServiceImpl implements CapkeyService {
	private static final Logger logger = LoggerFactory.getLogger(CapkeyServiceImpl.class);
	@Autowired
	@Qualifier("capkeyDao")
	CapkeyDao capkeyDao;

	@Override
	public CapKey service(CapKey input) throws TCHServiceException {
		logger.debug("Entering in service");
		try {
			logger.debug("CAP keys found :" + capkeyDao.getCapKey(input));
		} catch (TCHQueryException e) {
			logger.debug("Exception fetching data for CAP keys");
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		logger.debug("Exiting in service");
		return input;
	}
}
