package com.alremex.tch.dao;

import com.alremex.tch.bean.Carddetail;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.CardDetailDTO;

import org.springframework.stereotype.Repository;

@Repository("cardDetailDao")
public class CardDetailDaoImpl extends GenericDaoImpl<CardDetailDTO> implements CardDetailDao {

	@Override
	public void getCardDetails(Carddetail carddetail) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [E]");
	}
}
