/*
 * Caches two database tables in static maps: per-utility key/value settings from
 * TCH_UTILITY_CONFIG, and one UtilityDTO per application from TCH_UTILITY_INFO. load fills both
 * through the JdbcTemplate found in TcpServer's Spring context, and the getters only read the
 * maps. load must run first, because until then both fields are null and every getter throws.
 */
package com.alremex.tch.util;

import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.UtilityDTO;
import com.alremex.tch.server.ConfigException;
import com.alremex.tch.server.TcpServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component("appConfig")
public class AppConfigMaster {

	/**
	 * Maps each utility name to its own map of U_KEY to U_VALUE, so a lookup takes two steps:
	 * utility, then key.
	 */
	private static ConcurrentHashMap<String, Map<String, String>> appConfigCache;
	private static ConcurrentHashMap<String, UtilityDTO> appUtilInfoCache;
	private static Logger logger = LoggerFactory.getLogger(AppConfigMaster.class);

	/**
	 * Needs TcpServer's context with dataSource and jdbcTemplate beans. Errors there propagate;
	 * a failed load throws ConfigException.
	 */
	public static void load() {
		ApplicationContext app = TcpServer.getContext();
		DataSource d = (DataSource) app.getBean("dataSource");
		JdbcTemplate jd = (JdbcTemplate) TcpServer.getContext().getBean("jdbcTemplate", d);
		String query = "SELECT * FROM TCH_UTILITY_CONFIG order by U_UTILITY_NAME";
		if (Property.isShowSql())
			logger.debug("SQL query : " + query);
		try {
			// The new map is assigned before the query runs, so a reload that fails partway leaves
			// readers with only the rows copied so far.
			appConfigCache = new ConcurrentHashMap<String, Map<String, String>>();
			List<Map<String, Object>> ls = jd.queryForList(query);
			Map<String, String> utilityConfig = null;
			// rows are ordered by utility name, so the current utilityConfig belongs to the known utility
			for (Map<String, Object> row : ls) {
				// A null utility name makes this ConcurrentHashMap lookup throw, and the load ends
				// as a ConfigException; null keys or values are accepted by the inner HashMap.
				if (appConfigCache.containsKey((String) row.get("U_UTILITY_NAME"))) {
					utilityConfig.put((String) row.get("U_KEY"), (String) row.get("U_VALUE"));
				} else {
					utilityConfig = new HashMap<String, String>();
					utilityConfig.put((String) row.get("U_KEY"), (String) row.get("U_VALUE"));
					appConfigCache.put((String) row.get("U_UTILITY_NAME"), utilityConfig);
				}
			}
			logger.debug("Application config loaded successfully...");
			// Built before its query runs, so a failure in the second query leaves this cache
			// empty while the settings cache stays full.
			appUtilInfoCache = new ConcurrentHashMap<String, UtilityDTO>();
			String sql = "SELECT * FROM TCH_UTILITY_INFO";
			if (Property.isShowSql())
				logger.debug("Fetching utility info sql [" + sql + "]");
			List<Map<String, Object>> rows = jd.queryForList(sql);
			UtilityDTO u = null;
			if (rows == null) {
				throw new TCHQueryException("U-001", ErrorMaster.get("U-001"));
			}
			for (Map<String, Object> utilIfo : rows) {
				u = new UtilityDTO();
				String appName = (String) utilIfo.get("U_APP_NAME");
				u.setAppName((String) utilIfo.get("U_APP_NAME"));
				u.setIpAddress((String) utilIfo.get("U_IP_ADDRESS"));
				u.setPortNumber((String) utilIfo.get("U_PORT_NUMBER"));
				u.setUrl((String) utilIfo.get("U_URL"));
				u.setPrintLabels((String) utilIfo.get("U_PRINT_LABELS"));
				// A repeated app name replaces the earlier DTO, and a null one throws and fails
				// the load.
				appUtilInfoCache.put(appName, u);
				logger.debug("Application util info loaded successfully...");
			}
			logger.debug("Application config loaded successfully...");
		} catch (Exception e) {
			logger.debug("Excetion while loading Application config details", e);
			// Failures in either query or in the copying surface as this ConfigException, which is
			// unchecked, since load declares nothing; it carries only the cause's message.
			throw new ConfigException("Application config could not be loaded: " + e.getMessage());
		}
	}

	public static Map<String, String> getConfigValue(String utilityName) {
		return appConfigCache.get(utilityName);
	}

	public static UtilityDTO getUtilInfoValue(String utilityName) {
		return appUtilInfoCache.get(utilityName);
	}
	
	/**
	 * Returns null when either the utility or the key is unknown, so TcpClient's routing gets null
	 * for a missing BANK_1 and takes the IP_2 branch.
	 */
	public static String getConfigValue(String utilityName, String key) {
		if (appConfigCache.get(utilityName) != null) {
			return appConfigCache.get(utilityName).get(key);
		} else {
			return null;
		}

	}


}
