/*
 * Fills a Carddetail in place through the card detail DAO and returns that same object. DAO query
 * failures become service exceptions.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.Carddetail;
import com.alremex.tch.dao.CardDetailDao;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 *-------------------------------------------------------------------
 *Class  CardDetailServiceImpl
 *-------------------------------------------------------------------
 * This will fetch the card details for the input
 */
@Service("cardDetailService")
public class CardDetailServiceImpl implements CardDetailService {
	private static final Logger logger = LoggerFactory.getLogger(CardDetailServiceImpl.class);
	@Autowired
	@Qualifier("cardDetailDao")
	CardDetailDao cardDetailDao;

	/**
	 * --------------------------------------------------------------------------
	 * fills the input with the card details from the dao
	 * 
	 * --------------------------------------------------------------------------
	 */
	@Override
	public Carddetail service(Carddetail input) throws TCHServiceException {
		logger.debug("Entering in service");
		try{
			// The DAO writes its results into input, so the object returned below is the caller's
			// own instance.
			cardDetailDao.getCardDetails(input);
		}catch(TCHQueryException e){
			logger.debug("Exception fetching data for card details");
			// The error code and message from the query failure are carried over unchanged.
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		logger.debug("Exiting in service");
		return input;

	}

}
