/*
 * Reads wallet transaction rows from the TCH_WALLET_TXN table and runs the TCH_PAYMENT_WALLET_PROC
 * stored procedure that gives back terminal, batch and configuration data. The three query methods
 * each bind their arguments as positional parameters and map the matching rows into a fresh DTO
 * through an inline ResultSetExtractor. getBatchNumber returns nothing: it writes every result
 * into the Payment it is given, raises TCHQueryException for procedure-reported failures, and then
 * applies display messages and health settings taken from the returned cursors.
 */
package com.alremex.tch.dao;

import com.alremex.tch.bean.HealthObject;
import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.WalletDTO;
import com.alremex.tch.server.TcpServer;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.Property;
import com.alremex.tch.wallet.fc.model.FcWalletRequest;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;
import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name "fcWalletDao"; the JDBC template and isNewVersionPresent come
 * from GenericDaoImpl.
 */
@Repository("fcWalletDao")
public class WalletDaoImpl extends GenericDaoImpl<WalletDTO> implements WalletDao {

	/** The logger. */
	private static Logger logger = LoggerFactory.getLogger(WalletDaoImpl.class);

	/**
	 * Looks up a transaction by reference id and returns its auth token, response code and
	 * description, reference id and additional info.
	 */
	@Override
	public WalletDTO getExistingWalletDetails(String txnRefNumber) throws TCHQueryException {
		String sql = "select W_AUTH_TOKEN,W_RESPONSE_CODE, W_RESPONSE_DESC,W_TXN_REF_ID, W_ADDITIONAL_INFO from TCH_WALLET_TXN "
				+ "where W_TXN_REF_ID = ?";
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		// The extractor walks every row, so with no match the DTO comes back with all fields
		// unset, and with several matches the last row's values are the ones kept.
		WalletDTO result = getJdbcTemplate().query(sql, new String[] { txnRefNumber }, new ResultSetExtractor<WalletDTO>() {
			@Override
			public WalletDTO extractData(ResultSet rs) throws SQLException, DataAccessException {
				WalletDTO walletDto = new WalletDTO();
				while (rs.next()) {
					walletDto.setAuthToken(rs.getString("W_AUTH_TOKEN"));
					walletDto.setResponseCode(rs.getString("W_RESPONSE_CODE"));
					walletDto.setResponseDesc(rs.getString("W_RESPONSE_DESC"));
					walletDto.setTxnRefId(rs.getString("W_TXN_REF_ID"));
					walletDto.setAdditionalInfo(rs.getString("W_ADDITIONAL_INFO"));
				}
				return walletDto;
			}
		});
		if (result == null) {
			throw new TCHQueryException("Q-001" + "Exception occured while fetching values for txnRefNumber : " + txnRefNumber);
		}
		return result;
	}

	/**
	 * Looks up a transaction by invoice number and returns it as an FcWalletRequest with its
	 * merchant, terminal, amount, date, processing code, auth token and request type.
	 */
	@Override
	public FcWalletRequest getDetailsByInvoiceNumber(String invoiceNumber) throws TCHQueryException {
		String sql = "select W_MID, W_TID, W_INV_NUMBER, W_TXN_AMOUNT, W_TXN_REF_ID, W_TXN_DATENTIME, W_PROC_CODE, W_AUTH_TOKEN, W_REQUEST_TYPE "
				+ "from TCH_WALLET_TXN where W_INV_NUMBER = ?";
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		logger.debug("W_INV_NUMBER [" + invoiceNumber + "]");
		// Fields are overwritten row by row, so if more than one row shares the invoice number,
		// only the last one read is reflected in the result.
		FcWalletRequest result = getJdbcTemplate().query(sql, new String[] { invoiceNumber }, new ResultSetExtractor<FcWalletRequest>() {
			@Override
			public FcWalletRequest extractData(ResultSet rs) throws SQLException, DataAccessException {
				FcWalletRequest walletDto = new FcWalletRequest();
				while (rs.next()) {
					walletDto.setMerchantId(rs.getString("W_MID"));
					walletDto.setTerminalId(rs.getString("W_TID"));
					walletDto.setInvNumber(rs.getString("W_INV_NUMBER"));
					walletDto.setTxnAmount(rs.getString("W_TXN_AMOUNT"));
					walletDto.setTransactionRefNumber(rs.getString("W_TXN_REF_ID"));
					walletDto.setTxnDatenTime(rs.getString("W_TXN_DATENTIME"));
					walletDto.setProcCode(rs.getString("W_PROC_CODE"));
					walletDto.setAuthToken(rs.getString("W_AUTH_TOKEN"));
					walletDto.setRequestType(rs.getString("W_REQUEST_TYPE"));
				}
				return walletDto;
			}
		});
		if (result == null) {
			throw new TCHQueryException("Q-001" + "Exception occured while fetching values for rrn : " + invoiceNumber);
		}
		return result;
	}

	/**
	 * Filters on both request type and reference id, so a reference id stored under another
	 * request type yields an empty DTO.
	 */
	@Override
	public WalletDTO getDetailsByRequestType(final String requestType, String txnRefNumber) throws TCHQueryException {
		String sql = "select W_MID, W_TID, W_INV_NUMBER, W_TXN_AMOUNT, W_TXN_DATENTIME, W_PROC_CODE, W_AUTH_TOKEN, W_REQUEST_TYPE, W_TXN_REF_ID "
				+ "from TCH_WALLET_TXN where W_REQUEST_TYPE = ? and W_TXN_REF_ID = ?";
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		logger.debug("W_REQUEST_TYPE [" + requestType + "]");
		logger.debug("W_TXN_REF_ID [" + txnRefNumber + "]");
		// The parameter array order must match the placeholders: request type first, then
		// reference id.
		WalletDTO result = getJdbcTemplate().query(sql, new String[] { requestType, txnRefNumber }, new ResultSetExtractor<WalletDTO>() {
			@Override
			public WalletDTO extractData(ResultSet rs) throws SQLException, DataAccessException {
				WalletDTO walletDto = new WalletDTO();
				while (rs.next()) {
					walletDto.setMid(rs.getString("W_MID"));
					walletDto.setTid(rs.getString("W_TID"));
					walletDto.setInvNumber(rs.getString("W_INV_NUMBER"));
					walletDto.setTxnAmount(rs.getString("W_TXN_AMOUNT"));
					walletDto.setTxnDateNTime(rs.getString("W_TXN_DATENTIME"));
					walletDto.setProcCode(rs.getString("W_PROC_CODE"));
					walletDto.setAuthToken(rs.getString("W_AUTH_TOKEN"));
					walletDto.setReqType(rs.getString("W_REQUEST_TYPE"));
					walletDto.setTxnRefId(rs.getString("W_TXN_REF_ID"));
				}
				return walletDto;
			}
		});
		if (result == null) {
			throw new TCHQueryException("Q-001" + "Exception occured while fetching values for requestType : " + 
			requestType+" and txnRefNumber : "+txnRefNumber);
		}
		return result;
	}

	/**
	 * Calls the procedure with the trimmed terminal serial number and copies the merchant id,
	 * terminal id and batch number onto input before any error checks run, so those values stay
	 * set even when an exception is thrown afterwards.
	 */
	@Override
	public void getBatchNumber(Payment input) throws TCHQueryException {
		SqlParameter inTerminalSerialNumber = new SqlParameter("I_TERMINAL_SERIAL_NUMBER", Types.VARCHAR);
		SqlParameter outMerchantId = new SqlOutParameter("O_MERCHANT_ID", Types.VARCHAR);
		SqlParameter outTxnCount = new SqlOutParameter("O_TXN_COUNT", Types.VARCHAR);
		SqlParameter outTerminalId = new SqlOutParameter("O_TERMINAL_ID", Types.VARCHAR);
		SqlParameter outSqlCode = new SqlOutParameter("O_SQL_CODE", Types.VARCHAR);
		SqlParameter outAppErrorCode = new SqlOutParameter("O_APP_ERROR_CODE", Types.VARCHAR);
		SqlParameter outDebugPoint = new SqlOutParameter("O_DEBUG_POINT", Types.VARCHAR);
		SqlParameter outBatchNumber = new SqlOutParameter("O_BATCH_NUMBER", Types.VARCHAR);
		SqlParameter outDailyLimit = new SqlOutParameter("O_DAILY_LIMIT", Types.VARCHAR);
		SqlParameter oSummFlag =new SqlOutParameter("O_SUMM_FLAG", Types.VARCHAR);
		// Declared NUMERIC, unlike the other outputs, which is why its value is read back as a
		// BigDecimal.
		SqlParameter outRtmFlag=new SqlOutParameter("O_RTM_FLAG",Types.NUMERIC);
		SqlParameter oDownloadtime=new SqlOutParameter("O_DOWNLOAD_TIME",Types.VARCHAR);
		
		// -10 is the Oracle driver's ref cursor type
		final SqlParameter cursorAppConfig = new SqlOutParameter("C_APP_CONFIG", -10,new ColumnMapRowMapper());
		SqlParameter cursorHealthObject=new SqlOutParameter("C_HEALTH_OBJECT", -10,new ColumnMapRowMapper());

		// The DataSource is fetched from the TcpServer application context on every call, and the
		// call is built and compiled anew each time.
		DataSource ds = (DataSource) TcpServer.getContext().getBean("dataSource");
		SimpleJdbcCall simpleJdbcCall = new SimpleJdbcCall(ds);
		// With metadata access turned off, the declared parameters alone define the call, so their
		// names and types must match the procedure's signature.
		simpleJdbcCall.withProcedureName("TCH_PAYMENT_WALLET_PROC")
				.declareParameters(inTerminalSerialNumber, outMerchantId, outTerminalId, outBatchNumber, outSqlCode,
						outAppErrorCode, outDebugPoint, outTxnCount, outDailyLimit,oSummFlag,outRtmFlag,oDownloadtime,
						cursorAppConfig,cursorHealthObject)
				.withoutProcedureColumnMetaDataAccess()
				.compile();
		// The serial number must be non-null, since it is trimmed both here and for the bound
		// input.
		logger.info("I_TERMINAL_SERIAL_NUMBER: [" + input.getTerminalSerialNumber().trim()+"]");
		logger.info("Calling store procedure for sale TCH_PAYMENT_WALLET_PROC");
		SqlParameterSource parameterSource = new MapSqlParameterSource()
				.addValue("I_TERMINAL_SERIAL_NUMBER", input.getTerminalSerialNumber().trim());
		Map<String, Object> output = simpleJdbcCall.execute(parameterSource);
		String mid = (String)output.get("O_MERCHANT_ID");
		String tid = (String)output.get("O_TERMINAL_ID");
		String sqlCode = (String)output.get("O_SQL_CODE");
		String appErrorCode = (String)output.get("O_APP_ERROR_CODE");
		String oDebugPoint=(String)output.get("O_DEBUG_POINT");
		
		String oBatchNumber=(String)output.get("O_BATCH_NUMBER");
		BigDecimal rtmFlag=(BigDecimal)output.get("O_RTM_FLAG");
		String downloadTime=(String)output.get("O_DOWNLOAD_TIME");
		// Defaults apply when the procedure returns null: a count of 0 and a limit of 10; a
		// non-numeric string in either output makes Integer.valueOf throw NumberFormatException.
		Integer oTxnCount=0;
		Integer dailyLimit=10;
		if(output.get("O_TXN_COUNT") != null){
			oTxnCount=Integer.valueOf((String)output.get("O_TXN_COUNT"));
		}
		if(output.get("O_DAILY_LIMIT") != null){
			dailyLimit=Integer.valueOf((String)output.get("O_DAILY_LIMIT"));
		}
		String summaryFlag = (String)output.get("O_SUMM_FLAG");
		logger.info("MID from SP :" +mid);
		logger.info("TID from SP :" +tid);
		logger.info("Batch number :" +oBatchNumber);
		logger.info("SqlCode from Sp :" +sqlCode);
		logger.info("App Error Code from SP :" +appErrorCode);
		logger.info("Debug Point from SP :" +oDebugPoint);
		logger.info("Txn count :" +oTxnCount);
		logger.debug("Summary flag :" +summaryFlag);
		input.setMerchantId(mid);
		input.setTerminalId(tid);
		input.setStanNumber(input.getStanNumber());
		input.setBatchNumber(oBatchNumber);	
		// Summary flag "1" switches the decision flag to SUMREP except for EMISALE and BRDSALE;
		// flag "2" raises FRSET only when isNewVersionPresent reports true for the raw serial
		// number.
		if("1".equals(summaryFlag) && !"EMISALE".equals(input.getDecisionFlag()) && !"BRDSALE".equals(input.getDecisionFlag()))
		{
			input.setDecisionFlag("SUMREP");
		}
		else if("2".equals(summaryFlag) && isNewVersionPresent(input.getTerminalSerialNumber()))
		{
				throw new TCHQueryException("FRSET", ErrorMaster.get("FRSET"));
		}
		
		// Any non-null application error code from the procedure is turned into an exception whose
		// message is looked up in ErrorMaster by that code.
		if(appErrorCode != null)
		{
			throw new TCHQueryException(appErrorCode, ErrorMaster.get(appErrorCode));	
		}
		// The procedure is treated as successful only when the debug point is "1D" in any letter
		// case; null or any other value raises S-200.
		if(!"1D".equalsIgnoreCase(oDebugPoint))
		{
			throw new TCHQueryException("S-200", ErrorMaster.get("S-200"));
		}
		// Each cursor row is a column-name map built by ColumnMapRowMapper, so values are looked
		// up by column name.
		List<HashMap<String, Object>> appConfRows = (List<HashMap<String, Object>>) output.get("C_APP_CONFIG");
		for (Map<String, Object> row : appConfRows) {
			if(row.get("AC_NAME") != null)
			{
				if("BIN".endsWith((String)row.get("AC_NAME")))
				{
					// The row's AC_VALUE must parse as an int, otherwise Integer.parseInt throws
					// NumberFormatException.
					input.setBinRangeValue(Integer.parseInt((String)row.get("AC_VALUE")));
				}
				
				// Shown when the count lies strictly between limit minus 10 and the limit; for
				// example, a limit of 100 and a count of 95 give "SETTLELMENT INITIATED AFTER 5
				// TXN", while counts of 90 or 100 show nothing here.
				if("DSPMSG80".equals((String)row.get("AC_NAME")) && (oTxnCount.intValue() > (dailyLimit.intValue()-10) && oTxnCount.intValue() < dailyLimit.intValue()))
				{
					String dspMsg = "SETTLELMENT INITIATED AFTER " +(dailyLimit.intValue()-oTxnCount.intValue()) + " TXN";
					input.setDisplayMessage(dspMsg);
				}
				// Fires only when the count equals the limit exactly, e.g. 100 of 100; a later
				// matching row overwrites any message already set.
				if("DSPMSG100".equals((String)row.get("AC_NAME")) && oTxnCount.intValue()==dailyLimit.intValue())
				{
					input.setDisplayMessage("BATCH SETTLEMENT WILL BE INTIATED");
				}
			}
		}
		
		logger.debug("RTM flag value :"+rtmFlag);
		// Health settings are filled in only when the procedure's RTM flag is numerically 1,
		// compared with compareTo so that scale does not matter.
		if(rtmFlag != null && BigDecimal.ONE.compareTo(rtmFlag)==0)
		{
				List<HashMap<String, Object>> healthObjectRows = (List<HashMap<String, Object>>) output.get("C_HEALTH_OBJECT");
				logger.debug("health object value:"+healthObjectRows);
				
				if(healthObjectRows != null){
					logger.info("Setting values in health object");
					for (Map<String, Object> row : healthObjectRows) {
						HealthObject h=new HealthObject();
						h.setApn((String)row.get("APN"));
						
						// input.getTime() is parsed as HHmmss, and the download time is that value
						// plus O_DOWNLOAD_TIME minutes, formatted back as HHmmss; for example,
						// "235500" plus "10" wraps to "000500" because only the time of day is
						// kept.
						SimpleDateFormat sdf=new SimpleDateFormat("HHmmss");
						Calendar cal=Calendar.getInstance();
						Date d;
						try {
							d = sdf.parse(input.getTime());
							cal.setTime(d);
							if(downloadTime != null && !downloadTime.isEmpty()){
								// When the procedure returns no download time, the health object's
								// download time is left unset, but input.getTime() is still parsed
								// and must be valid.
								cal.add(Calendar.MINUTE, Integer.parseInt(downloadTime));
								h.setDownLoadtime(sdf.format(cal.getTime()));
							}
						} catch (ParseException e) {
							// An unparseable payment time aborts the whole call with S-111.
							throw new TCHQueryException("S-111", "UNABLE TO PARSE DATE");
						}
						
						// NAC_VAL, RTM_FLAG and TXN_TIMEOUT come back as numbers and are stored as
						// plain decimal strings with no exponent; null columns leave the field
						// unset.
						if(row.get("NAC_VAL") != null)
						{
							h.setNacVal(((BigDecimal)row.get("NAC_VAL")).toPlainString());
						}
						
						if(row.get("RTM_FLAG") != null)
						{
							h.setRtmFlag(((BigDecimal)row.get("RTM_FLAG")).toPlainString());
						}
						h.setTmsIp((String)row.get("TMS_IP"));
						h.setTmsPort((String)row.get("TMS_PORT"));
						if(row.get("TXN_TIMEOUT") != null)
						{
							h.setTrnxTimeOut(((BigDecimal)row.get("TXN_TIMEOUT")).toPlainString());
						}
						// A new HealthObject is built for each row and replaces the previous one,
						// so with several rows only the last row's values end up on input.
						input.setHealthObject(h);
					}
				}
		}
	}
}
