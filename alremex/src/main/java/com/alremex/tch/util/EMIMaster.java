/*
 * Loads EMI message codes and their display texts from the database into a static map, then
 * answers lookups from it. load takes the rows from getEMIDetails, which queries through the
 * Spring context held by TcpServer, and copies in each usable row. get and getMap read the same
 * map, so load has to run before lookups return anything.
 */
package com.alremex.tch.util;

import com.alremex.tch.server.TcpServer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component("emiMaster")
public class EMIMaster {

	/**
	 * This map is created once and never replaced, so each later load adds or overwrites entries
	 * but never drops old ones.
	 */
	private static ConcurrentHashMap<String, String> emiMap = new ConcurrentHashMap<String, String>();
	private static Logger logger = LoggerFactory.getLogger(EMIMaster.class);

	public static void load() {
		try {
			// On a query failure this is null, so the loop throws; the catch below logs it and the
			// map stays as it was.
			List<Map<String, Object>> ls = getEMIDetails();
			for (Map<String, Object> map : ls) {
				// A row with a null code or message is skipped, as the map cannot hold it.
				if (map.get("EMI_MSG_CODE") != null && map.get("EMI_DISPLAY_MSG") != null) {
					emiMap.put((String) map.get("EMI_MSG_CODE"), (String) map.get("EMI_DISPLAY_MSG"));
				}
			}
			logger.debug("Emi details loaded successfully..");
		} catch (Exception e) {
			logger.debug("Excetion while loading emi details");
		}
	}

	/**
	 * Failures are logged and swallowed here, and the caller gets null instead of an exception.
	 */
	private static List<Map<String, Object>> getEMIDetails() {
		String sql = null;
		try {
			ApplicationContext app = TcpServer.getContext();
			DataSource d = (DataSource) app.getBean("dataSource");
			JdbcTemplate jd = (JdbcTemplate) TcpServer.getContext().getBean("jdbcTemplate", d);
			sql = "SELECT EMI_MSG_CODE,EMI_DISPLAY_MSG from TCH_EMI_DETAILS";
			if (Property.isShowSql())
				logger.debug("Query for setting emi display message :" + sql);
			List<Map<String, Object>> lstEmi = jd.queryForList(sql);
			System.out.println("EMI messages loaded....");
			return lstEmi;

		} catch (DataAccessException e) {
			e.printStackTrace();
			logger.error("DataAccessException while getting data for EMi message:" + e, e);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("DataAccessException while getting data for Emi message:" + e, e);
		}
		return null;

	}

	public static String get(String key) {
		return emiMap.get(key);
	}

	/**
	 * Returns the live map, so any change made through it is also seen by get.
	 */
	public static ConcurrentHashMap<String, String> getMap() {
		return emiMap;
	}

}
