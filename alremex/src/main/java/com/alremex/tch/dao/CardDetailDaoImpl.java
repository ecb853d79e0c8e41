/*
 * Loads every card range stored for a terminal serial number onto the Carddetail bean, together
 * with the highest version among them.
 */
package com.alremex.tch.dao;

import com.alremex.tch.bean.Carddetail;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.CardDetailDTO;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.Property;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;

@Repository("cardDetailDao")
public class CardDetailDaoImpl extends GenericDaoImpl<CardDetailDTO> implements CardDetailDao {

	private static final Logger logger = LoggerFactory.getLogger(CardDetailDaoImpl.class);

	/**
	 * Fills the bean with the terminal's card ranges and the latest version among them.
	 */
	@Override
	public void getCardDetails(Carddetail carddetail) throws TCHQueryException {
		// The rows are ordered by VERSION so the last one carries the highest version, and
		// CARD_RANGE_LOW then orders the ranges within each version.
		String query = "SELECT CARD_RANGE_LOW, CARD_RANGE_HIGH, CARD_TYPE, VERSION FROM TCH_CARD_DETAIL WHERE TERMINAL_SERIAL_NUMBER = ? ORDER BY VERSION, CARD_RANGE_LOW";
		if (Property.isShowSql()) {
			logger.debug("Query [" + query + "]");
		}
		try {
			List<CardDetailDTO> rows = getJdbcTemplate().query(query, new BeanPropertyRowMapper<CardDetailDTO>(CardDetailDTO.class),
					carddetail.getTerminalSerialNumber());
			carddetail.setCardDetails(rows);
			// With no rows, the bean gets an empty list and keeps whatever version it already had,
			// so the version alone does not show that nothing was found.
			if (!rows.isEmpty()) {
				carddetail.setCardDetailVersion(rows.get(rows.size() - 1).getVersion());
			}
		} catch (DataAccessException e) {
			// The database error is logged here and surfaces to the caller as CD-001.
			logger.error("Exception fetching card details :" + e.getMessage(), e);
			throw new TCHQueryException("CD-001", ErrorMaster.get("CD-001"));
		}
	}
}
