/*
 * Reads back the enquiry rows of the AXIS e-pay table for a URN, mapped onto AxisEpayDTO through
 * column aliases.
 */
package com.alremex.tch.dao;

import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.AxisEpayDTO;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.Property;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;

@Repository("axisEpayDaoImpl")
public class AXISepayDaoImpl extends GenericDaoImpl<AxisEpayDTO> {

	private static Logger logger = LoggerFactory.getLogger(AXISepayDaoImpl.class);

	/**
	 * The latest row saved for the URN by an enquiry; AX-01 when there is none.
	 */
	public AxisEpayDTO getExistingTransactionDetails(String urn) throws TCHQueryException {
		// The aliases match the AxisEpayDTO property names so BeanPropertyRowMapper can fill each
		// one, and the descending A_CREATED order puts the newest row first.
		String sql = "SELECT A_URN AS urn, A_CID AS cid, A_RID AS rid, A_RRN AS rrn, A_AMOUNT AS amount FROM TCH_AXIS_EPAY"
				+ " WHERE A_URN = ? ORDER BY A_CREATED DESC";
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		List<AxisEpayDTO> rows = getJdbcTemplate().query(sql, new BeanPropertyRowMapper<AxisEpayDTO>(AxisEpayDTO.class), urn);
		if (rows.isEmpty()) {
			throw new TCHQueryException("AX-01", ErrorMaster.get("AX-01"));
		}
		// Older rows for the same URN are ignored.
		return rows.get(0);
	}
}
