/*
 * Keeps a static map from terminal serial number to TerminalParameter, which put updates one entry
 * at a time and load rebuilds from the database. load gets its DataSource and JdbcTemplate from
 * TcpServer's Spring context, so that context must exist first. It fills a new map and swaps the
 * reference only after every row is read, so readers see either the whole old map or the whole new
 * one.
 */
package com.alremex.tch.util;

import com.alremex.tch.bean.TerminalParameter;
import com.alremex.tch.server.TcpServer;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * MIDs, TIDs and host flags of each terminal, by terminal serial number.
 */
public class TerminalParameterCacheMaster {

	private static final Logger logger = LoggerFactory.getLogger(TerminalParameterCacheMaster.class);

	public static ConcurrentHashMap<String, TerminalParameter> terminalParameterCache = new ConcurrentHashMap<String, TerminalParameter>();

	public static void put(String terminalSerialNumber, TerminalParameter terminalParameter) {
		terminalParameterCache.put(terminalSerialNumber, terminalParameter);
	}

	/**
	 * Replaces the cache with the parameters of every mapped terminal, read as a handshake reads
	 * them. On failure the cache stays as it was.
	 */
	public static void load() {
		try {
			DataSource ds = (DataSource) TcpServer.getContext().getBean("dataSource");
			JdbcTemplate jdbcTemplate = (JdbcTemplate) TcpServer.getContext().getBean("jdbcTemplate", ds);
			String query = "SELECT h.HWSRNO, p.MID, p.TID, p.SE_NUMBER, p.DCCFLAG, p.DCCMID, p.DCCTID, p.WALLETFLAG FROM TC_TID_HWSR_MAPPING h JOIN TC_TERM_PARAMETER p ON p.MID = h.MID AND p.TID = h.TID ORDER BY h.HWSRNO, p.CARD_RANGE_LOW";
			if (Property.isShowSql())
				logger.debug("Query :" + query);
			ConcurrentHashMap<String, TerminalParameter> cache = new ConcurrentHashMap<String, TerminalParameter>();
			for (Map<String, Object> row : jdbcTemplate.queryForList(query)) {
				// Rows of one serial number share one object. Rows come ordered by card range, so
				// the last range's MID and TID win, while the AMEX, DCC and wallet flags stay set
				// once any row sets them.
				TerminalParameter terminalParameter = cache.computeIfAbsent((String) row.get("HWSRNO"), k -> new TerminalParameter());
				terminalParameter.setTerminalSerialNumber((String) row.get("HWSRNO"));
				terminalParameter.setNormalMid((String) row.get("MID"));
				terminalParameter.setNormalTid((String) row.get("TID"));
				if (null != row.get("SE_NUMBER")) {
					// toPlainString keeps the BigDecimal SE number free of exponent notation
					// before it is split into the AMEX MID and TID.
					String[] arr = UtilityHelper.getMIDTIDFromSeNumber(((BigDecimal) row.get("SE_NUMBER")).toPlainString());
					terminalParameter.setAmexFlag(true);
					terminalParameter.setAmexMid(arr[0]);
					terminalParameter.setAmexTid(arr[1]);
				}
				if ("Y".equals(row.get("DCCFLAG"))) {
					terminalParameter.setDccFlag(true);
					terminalParameter.setDccMid((String) row.get("DCCMID"));
					terminalParameter.setDccTid((String) row.get("DCCTID"));
				}
				String walletFlag = (String) row.get("WALLETFLAG");
				// Any non-empty wallet value turns the flag on, not only Y.
				if (null != walletFlag && !walletFlag.isEmpty()) {
					terminalParameter.setWalletFlag(true);
				}
			}
			terminalParameterCache = cache;
			logger.debug("Terminal parameters loaded for " + cache.size() + " terminals");
		} catch (Exception e) {
			logger.error("Exception while loading terminal parameters :" + e.getMessage(), e);
		}
	}
}
