package com.alremex.tch.dao;

import com.alremex.tch.bean.TerminalParameter;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.util.Property;
import com.alremex.tch.util.TerminalParameterCacheMaster;
import com.alremex.tch.util.UtilityHelper;

import java.text.ParseException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Look-ups every DAO shares: the MID and TID of a terminal for a host, and the application
 * version the terminal reported at its last handshake.
 */
public abstract class AbstractGenericDao {

	private static final Logger logger = LoggerFactory.getLogger(AbstractGenericDao.class);

	public abstract JdbcTemplate getJdbcTemplate();

	/**
	 * Returns {mid, tid} of the host from the terminal parameter cache, as the bridges do; a null
	 * host is CR-DB, and a terminal missing from the cache gives two nulls.
	 */
	public static String[] getMidTids(String termSerialNumber, String hostId) throws TCHQueryException {
		TerminalParameter terminalParameter = TerminalParameterCacheMaster.terminalParameterCache.get(termSerialNumber);
		if (terminalParameter == null) {
			return new String[2];
		}
		if ("AMEX".equals(hostId)) {
			return new String[] { terminalParameter.getAmexMid(), terminalParameter.getAmexTid() };
		} else if ("DCC".equals(hostId)) {
			return new String[] { terminalParameter.getDccMid(), terminalParameter.getDccTid() };
		}
		return new String[] { terminalParameter.getNormalMid(), terminalParameter.getNormalTid() };
	}

	public String getVersionNumber(String termSerialNumber) {
		String sql = "SELECT H_EDC_APP_VERSION FROM TCH_HANDSHAKES WHERE H_TERMINAL_SERIAL_NUMBER = ? ORDER BY H_ID DESC";
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		List<String> versions = getJdbcTemplate().queryForList(sql, String.class, termSerialNumber.trim());
		return versions.isEmpty() ? null : versions.get(0);
	}

	public boolean isNewVersionPresent(String termSerialNumber) {
		String versionNumber = getVersionNumber(termSerialNumber);
		try {
			return versionNumber != null && UtilityHelper.isVersionGreaterThan14Nov(versionNumber);
		} catch (ParseException e) {
			logger.debug("Exception in parsing version " + versionNumber, e);
			return false;
		}
	}
}
