/*
 * Adds one void card detail query on a Carddetail bean, which can fail with TCHQueryException.
 */
package com.alremex.tch.dao;

import com.alremex.tch.bean.Carddetail;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.CardDetailDTO;

public interface CardDetailDao extends GenericDao<CardDetailDTO>{
	
	void getCardDetails(Carddetail carddetail) throws TCHQueryException;

}
