/*
 * Reads the utility settings of an application from two tables: one row of connection details and
 * a set of key-value settings. Each call queries the database.
 */
package com.alremex.tch.dao;

import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.EnqAckDTO;
import com.alremex.tch.model.UtilityDTO;
import com.alremex.tch.util.Property;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;

/**
 * Enquiry acknowledgements (save), and the utility rows of an application read afresh from the
 * database: null when it has none.
 */
@Repository("enquiryDaoImpl")
public class EnquiryDaoImpl extends GenericDaoImpl<EnqAckDTO> {

	private static Logger logger = LoggerFactory.getLogger(EnquiryDaoImpl.class);

	public UtilityDTO getUtilityDetailInfo(String appName) throws TCHQueryException {
		// The aliases name the UtilityDTO properties so BeanPropertyRowMapper fills them, and with
		// several rows for one name only the first is returned.
		String sql = "SELECT U_APP_NAME AS appName, U_IP_ADDRESS AS ipAddress, U_PORT_NUMBER AS portNumber, U_URL AS url,"
				+ " U_PRINT_LABELS AS printLabels FROM TCH_UTILITY_INFO WHERE U_APP_NAME = ?";
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		List<UtilityDTO> rows = getJdbcTemplate().query(sql, new BeanPropertyRowMapper<UtilityDTO>(UtilityDTO.class), appName);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public HashMap<String, String> getUtilityInfo(String appName) throws TCHQueryException {
		String sql = "SELECT U_KEY, U_VALUE FROM TCH_UTILITY_CONFIG WHERE U_UTILITY_NAME = ?";
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		List<Map<String, Object>> rows = getJdbcTemplate().queryForList(sql, appName);
		// Returning null rather than an empty map tells the caller the application has no settings
		// at all.
		if (rows.isEmpty()) {
			return null;
		}
		HashMap<String, String> info = new HashMap<String, String>();
		for (Map<String, Object> row : rows) {
			// There is no ORDER BY, so when a key appears twice, which value wins depends on the
			// row order the database returns.
			info.put((String) row.get("U_KEY"), (String) row.get("U_VALUE"));
		}
		return info;
	}
}
