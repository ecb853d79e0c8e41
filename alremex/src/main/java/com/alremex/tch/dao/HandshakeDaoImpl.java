/*
 * Loads a terminal's handshake configuration from the database and writes it onto the Handshake
 * request object. setHandshakeDetails calls a stored procedure with the terminal serial number and
 * throws on an application error code. It then reads the three returned cursors to fill terminal
 * details, flags, host ids, a billing object and card ranges. Along the way it stores a
 * TerminalParameter in TerminalParameterCacheMaster and may save the request's health object.
 * getCardObjects fills only the card ranges through a plain query, and updateOpenPCR clears
 * OPENPCRFLAG for the terminal; all three mutate the same Handshake instance in place.
 */
package com.alremex.tch.dao;

import com.alremex.tch.bean.BillingObj;
import com.alremex.tch.bean.Handshake;
import com.alremex.tch.bean.Handshake.CardObj;
import com.alremex.tch.bean.Handshake.Flags;
import com.alremex.tch.bean.Handshake.HostId;
import com.alremex.tch.bean.TerminalParameter;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.HandshakeDTO;
import com.alremex.tch.model.HealthObjectDTO;
import com.alremex.tch.server.TcpServer;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.Property;
import com.alremex.tch.util.TerminalParameterCacheMaster;
import com.alremex.tch.util.UtilityHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;
import org.springframework.stereotype.Repository;

@Repository("handshakeDao")
public class HandshakeDaoImpl extends GenericDaoImpl<HandshakeDTO> implements HandshakeDao {

	private static final Logger logger = LoggerFactory.getLogger(HandshakeDaoImpl.class);

	/**
	 * Used only by setHandshakeDetails, to save the request's health object when the procedure
	 * returns health flag A.
	 */
	@Autowired
	@Qualifier("healthObejctdaoImpl")
	HealthObjectDaoImpl healthObjectDaoImpl;

	/**
	 * Returns O_EXISTING_HSK as a long, or 0 when it comes back null, and fills the request as a
	 * side effect. A non-null O_APP_ERROR_CODE raises TCHQueryException with the ErrorMaster text
	 * before any cursor is read, so on that path the request is left unchanged.
	 */
	public long setHandshakeDetails(Handshake handshakeRequest) throws TCHQueryException {
		final SqlParameter inTerminalSerialNumber = new SqlParameter("I_TERMINAL_SERIAL_NUMBER", java.sql.Types.VARCHAR);
		final SqlParameter inSettlementFlag = new SqlParameter("I_SETTLEMENT_FLAG", java.sql.Types.VARCHAR);

		final SqlParameter outClientId = new SqlOutParameter("O_CLIEND_ID", java.sql.Types.VARCHAR);
		final SqlParameter outStraceNumber = new SqlOutParameter("O_STRACE_NUMBER", java.sql.Types.VARCHAR);
		final SqlParameter outInvNumber = new SqlOutParameter("O_INV_NUMBER", java.sql.Types.VARCHAR);
		final SqlParameter outStanNumber = new SqlOutParameter("O_STAN_NUMBER", java.sql.Types.VARCHAR);
		final SqlParameter outSqlErrorCode = new SqlOutParameter("O_SQL_CODE", java.sql.Types.VARCHAR);
		final SqlParameter outAppErrorCode = new SqlOutParameter("O_APP_ERROR_CODE", java.sql.Types.VARCHAR);
		final SqlParameter outDebugPoint = new SqlOutParameter("O_DEBUG_POINT", java.sql.Types.VARCHAR);
		final SqlParameter outInsertFlag = new SqlOutParameter("O_EXISTING_HSK", java.sql.Types.NUMERIC);
		final SqlParameter outHealthobjFlag = new SqlOutParameter("O_HEALTH_OBJ_PARAM", java.sql.Types.VARCHAR);
		// -10 is the Oracle ref cursor type
		final SqlParameter outHandshakeDetails = new SqlOutParameter("C_HANDSHAKE_DETAILS", -10, new ColumnMapRowMapper());
		final SqlParameter outCardObjects = new SqlOutParameter("C_CARD_OBJECTS", -10, new ColumnMapRowMapper());
		final SqlParameter outUtilityInfo = new SqlOutParameter("C_UTILITY_INFO", -10, new ColumnMapRowMapper());

		// A fresh DataSource lookup and SimpleJdbcCall are built and compiled on every call, using
		// the application context held by TcpServer.
		DataSource ds = (DataSource) TcpServer.getContext().getBean("dataSource");
		SimpleJdbcCall simpleJdbcCall = new SimpleJdbcCall(ds);
		simpleJdbcCall.withProcedureName("TCH_HANDSHAKE_PROC");
		simpleJdbcCall.declareParameters(inTerminalSerialNumber,
				inSettlementFlag, outClientId, outStraceNumber, outSqlErrorCode, outAppErrorCode, outDebugPoint, outInsertFlag,
				outInvNumber,
				outStanNumber,
				outHealthobjFlag,
				outHandshakeDetails,
				outCardObjects,
				outUtilityInfo
			);
		// With column metadata lookup turned off, only the parameters declared above are bound.
		// Their names and types must therefore match the procedure's signature, and any added or
		// renamed procedure parameter has to be declared here as well.
		simpleJdbcCall.withoutProcedureColumnMetaDataAccess();
		simpleJdbcCall.compile();

		// The settlement flag sent is N only when the desc flag equals S-999 exactly; any other
		// value, including null, sends Y.
		String checkSettlementFlag = "Y";
		if ("S-999".equals(handshakeRequest.getDescFlag())) {
			checkSettlementFlag = "N";
		}

	    logger.info("I_TERMINAL_SERIAL_NUMBER :" + handshakeRequest.getTerminalSerialNumber());
		logger.info("I_SETTLEMENT_FLAG :" + checkSettlementFlag);
		SqlParameterSource in = new MapSqlParameterSource()
				.addValue("I_TERMINAL_SERIAL_NUMBER", handshakeRequest.getTerminalSerialNumber())
				.addValue("I_SETTLEMENT_FLAG", checkSettlementFlag);

		logger.debug("Calling TCH_HANDSHAKE_PROC");
		Map<String, Object> out = simpleJdbcCall.execute(in);

		String clientId = (String) out.get("O_CLIEND_ID");
		String straceNumber = (String) out.get("O_STRACE_NUMBER");
		String sqlCode = (String) out.get("O_SQL_CODE");
		String appErrorCode = (String) out.get("O_APP_ERROR_CODE");
		String debugPoint = (String) out.get("O_DEBUG_POINT");
		// Declared NUMERIC above, so this value arrives as a BigDecimal rather than a String.
		BigDecimal existingId = (BigDecimal) out.get("O_EXISTING_HSK");

		String invoiceNumber = (String) out.get("O_INV_NUMBER");
		String stanNumber = (String) out.get("O_STAN_NUMBER");
		String healthObejctFlag = (String) out.get("O_HEALTH_OBJ_PARAM");

		// Defaulting to 0 keeps the longValue call at the end from failing when the procedure
		// leaves this out parameter null.
		if (null == existingId) {
			existingId = new BigDecimal(0);
		}

		logger.info("O_CLIEND_ID :" + clientId);
		logger.info("O_STRACE_NUMBER :" + straceNumber);
		logger.info("O_SQL_CODE :" + sqlCode);
		logger.info("O_APP_ERROR_CODE :" + appErrorCode);
		logger.info("O_DEBUG_POINT :" + debugPoint);
		logger.info("O_EXISTING_HSK :" + existingId);

		logger.info("O_INV_NUMBER :" + invoiceNumber);
		logger.info("O_STAN_NUMBER :" + stanNumber);
		logger.info("O_HEALTH_OBJ_PARAM :" + healthObejctFlag);

		// Checked after the out values are logged, so the failing call's diagnostics still reach
		// the log.
		if (null != appErrorCode) {
			throw new TCHQueryException(appErrorCode, ErrorMaster.get(appErrorCode));
		}

		@SuppressWarnings("unchecked")
		List<HashMap<String, Object>> rows = (List<HashMap<String, Object>>) out.get("C_HANDSHAKE_DETAILS");

		// Host ids keep insertion order and drop duplicates across rows, with CR-DB always first.
		// For example, a row carrying an SE_NUMBER and DCCFLAG Y gives [CR-DB, AMEX, DCC].
		final Set<String> hostId = new LinkedHashSet<>();
		hostId.add("CR-DB");

		// One cache entry is built across all rows and stored under the terminal serial number
		// after the loop.
		TerminalParameter terminalParameterValues = new TerminalParameter();
		terminalParameterValues.setTerminalSerialNumber(handshakeRequest.getTerminalSerialNumber());

		// Each row overwrites the request fields and cache values set here, so with several rows
		// the last row's values remain. With no rows the request keeps its incoming values, and
		// the cache still receives an entry holding only the serial number.
		for (Map<String, Object> row : rows) {
			handshakeRequest.setTid((String) row.get("TID"));
			
			terminalParameterValues.setNormalTid((String) row.get("TID"));

			handshakeRequest.setCardAcquiringId((String) row.get("MID"));
			
			terminalParameterValues.setNormalMid((String) row.get("MID"));
			// NII and TPDU arrive as numbers and must be non-null here. toPlainString avoids
			// exponent form, so 6.0E+3 becomes 6000.
			handshakeRequest.setNii(((BigDecimal) row.get("NII")).toPlainString());
			handshakeRequest.setLineEncryptionFlag((String) row.get("LINEENC"));
			handshakeRequest.setBankName((String) row.get("BANKNAME"));
			handshakeRequest.setMerchantName((String) row.get("DBANAME"));
			handshakeRequest.setMerchantLocation((String) row.get("LOCATION"));
			handshakeRequest.setLegalName((String) row.get("LEGALNAME"));
			handshakeRequest.setTpdu(((BigDecimal) row.get("TPDU")).toPlainString());
			handshakeRequest.setReceiptPrinting((String) row.get("RECEIPTFLAG"));
			handshakeRequest.setBankCode((String) row.get("BANKCODE"));
			// These optional columns only overwrite when present, so a null leaves the request's
			// earlier value in place.
			if (null != row.get("OUTLETCODE")) {
				handshakeRequest.setBranchCode((String) row.get("OUTLETCODE"));
			}

			if (null != row.get("OUTLETNAME")) {
				handshakeRequest.setBranchName((String) row.get("OUTLETNAME"));
			}

			if (null != row.get("BILLERNAME")) {
				handshakeRequest.setAppName(((String) row.get("BILLERNAME")));
			}

			// Both collections are new for each row and applied to the request inside the loop, so
			// the final flags come from the last row.
			Set<String> flags = new LinkedHashSet<>();
			LinkedList<String> menuEnableList = new LinkedList<>();

			String reloadFlag = (String) row.get("RELOAD");
			// These Y checks ignore case, so y also enables the flag.
			if ("Y".equalsIgnoreCase(reloadFlag)) {
				flags.add(Flags.REL.name());
			}

			String emiFlag = (String) row.get("EMIFLAG");
			if ("Y".equalsIgnoreCase(emiFlag)) {
				flags.add(Flags.BRDEMI.name());
			}

			String balEnqFlag = (String) row.get("BAL_INQ_ALWD");
			if ("Y".equalsIgnoreCase(balEnqFlag)) {
				flags.add(Flags.BALENQ.name());
			}

			String cashbackFlag = (String) row.get("CASHBACK");
			if ("Y".equalsIgnoreCase(cashbackFlag)) {
				flags.add(Flags.CSHBK.name());
			}

			String saleCashbackFlag = (String) row.get("CASHBACKPUR");
			if ("Y".equalsIgnoreCase(saleCashbackFlag)) {
				flags.add(Flags.SCSHBK.name());
			}

			String salePreAuthFlag = (String) row.get("PREAUTH");
			if ("Y".equalsIgnoreCase(salePreAuthFlag)) {
				// A single PREAUTH column enables both the pre-auth and pre-auth completion flags.
				flags.add(Flags.PREAUTH.name());
				flags.add(Flags.PREACOMP.name());
			}

			String tipFlag = (String) row.get("ADJUSTMENT");
			if ("Y".equalsIgnoreCase(tipFlag)) {
				flags.add(Flags.TIP.name());
			}

			String refundFlag = (String) row.get("REFUNDNEW");
			if ("Y".equalsIgnoreCase(refundFlag)) {
				flags.add(Flags.REF.name());
			}

			BigDecimal seNumber = (BigDecimal) row.get("SE_NUMBER");
			// AMEX is added to the host ids before the MID/TID split is attempted. If
			// getMIDTIDFromSeNumber throws, the host id stays but the AMEX flag, MID and TID stay
			// unset, and the exception is only logged at debug level.
			if (null != seNumber) {
				hostId.add(HostId.AMEX.name());
				try {
					String[] arr = UtilityHelper.getMIDTIDFromSeNumber(seNumber.toPlainString());

					terminalParameterValues.setAmexFlag(true);
					terminalParameterValues.setAmexMid(arr[0]);
					terminalParameterValues.setAmexTid(arr[1]);
					logger.debug("AMEX mid and tid :"+terminalParameterValues.getAmexMid()+" | "+terminalParameterValues.getAmexTid());
				} catch (Exception e) {
					logger.debug("Exception while getting mid and tid for amex", e);
				}
			}

			String dccFlag = (String) row.get("DCCFLAG");
			// Unlike the flags above, DCC needs an exact uppercase Y.
			if (null != dccFlag && !dccFlag.isEmpty() && "Y".equals(dccFlag)) {
				terminalParameterValues.setDccFlag(true);
				terminalParameterValues.setDccMid((String) row.get("DCCMID"));
				terminalParameterValues.setDccTid((String) row.get("DCCTID"));
				hostId.add(HostId.DCC.name());
			}
			/**
			 * default flags
			 */
			flags.add(Flags.SETL.name());

			if("Y".equals((String) row.get("LASTFOURDIGIT"))) {
				handshakeRequest.setLastFourDigitPromptFlag("Y");
			}

			String upiFlag = (String) row.get("UPIFLAG");
			// QR is added before the wallet entry, so a row with both gives the menu list [QR,
			// wallet value]. SALE lands in the set only once either way.
			if("Y".equals(upiFlag)) {
				menuEnableList.add("QR");
				handshakeRequest.setMenuEnableList(menuEnableList);
				flags.add(Flags.SALE.name());
			}

			String walletFlag = (String) row.get("WALLETFLAG");
			// Any non-empty WALLETFLAG text is used directly as a menu entry.
			if (null != walletFlag && !walletFlag.isEmpty()) {
				menuEnableList.add((String) row.get("WALLETFLAG"));
				handshakeRequest.setMenuEnableList(menuEnableList);
				flags.add(Flags.SALE.name());
				terminalParameterValues.setWalletFlag(true);
			}

			String[] flgs = new String[flags.size()];
			handshakeRequest.setFlags(flags.toArray(flgs));
		}

		// Evaluated after the loop, so it sees the app name left by the last row with a
		// BILLERNAME, or the request's incoming app name if no row had one.
		if ("GBSS".equals(handshakeRequest.getAppName())) {
			logger.debug("Adding convenince flag ");
			handshakeRequest.setConFee("Y");
		}

		logger.debug("Updating cache...");
		// The cache is updated before host ids, billing and card objects are set, so it holds only
		// TerminalParameter values.
		TerminalParameterCacheMaster.put(handshakeRequest.getTerminalSerialNumber(), terminalParameterValues);
		logger.debug("Storing information in cache");

		handshakeRequest.setHostId(hostId.toArray(new String[hostId.size()]));

		List<HashMap<String, Object>> utililtyRows = (List<HashMap<String, Object>>) out.get("C_UTILITY_INFO");

		// One BillingObj is built from every utility row whose U_UTILITY_NAME equals the request's
		// app name. HNDSHK_LABEL sets the label name and clears the label value, HNDSHK_LABEL_VAL
		// sets max length, and a later matching row overwrites an earlier one.
		BillingObj[] billingObj = new BillingObj[1];
		List<BillingObj> bList = new ArrayList<BillingObj>();
		// When the utility cursor is null the billing object is not set at all. When the cursor is
		// present but no row matches, an empty BillingObj is still set.
		if (null != utililtyRows) {
			BillingObj b1 = new BillingObj();
			for (Map<String, Object> m : utililtyRows) {
				String appName = (String) m.get("U_UTILITY_NAME");
				/**
				 * Only rows of the current app are used
				 */
				
				if((handshakeRequest.getAppName() != null) && handshakeRequest.getAppName().equals(appName)) {
					/**
					 * TODO : KEY and values are hardcoded
					 */
					if(((String)m.get("U_KEY")).equals("HNDSHK_LABEL")) {
						b1.setLabelName((String)m.get("U_VALUE"));
						b1.setLabelValue(null);
					} else if(((String)m.get("U_KEY")).equals("HNDSHK_LABEL_VAL")) {
						b1.setMaxLength((String)m.get("U_VALUE"));
					}
				}
			}
			bList.add(b1);
			handshakeRequest.setBillingObj(bList.toArray(billingObj));
			}
		List<HashMap<String, Object>> cardObjRows = (List<HashMap<String, Object>>) out.get("C_CARD_OBJECTS");
		LinkedList<CardObj> cardObjList = new LinkedList<>();
		// Only card ranges passing the filter below are sent, in cursor order.
		for (Map<String, Object> row : cardObjRows) {
			CardObj cardObj = handshakeRequest.new CardObj();

			cardObj.setCardNameLow((String) row.get("CARD_RANGE_LOW"));
			cardObj.setCardNameHigh((String) row.get("CARD_RANGE_HIGH"));
			// PINPROMPT 1 maps to Y, A in either case maps to A, and any other value, including
			// null, maps to N.
			String pinPromptFlag = (String) row.get("PINPROMPT");
			if (("1").equalsIgnoreCase(pinPromptFlag)) {
				cardObj.setPinPromptFlag("Y");
			} else if (("A").equalsIgnoreCase(pinPromptFlag)) {
				cardObj.setPinPromptFlag("A");
			} else {
				cardObj.setPinPromptFlag("N");
			}

			BigDecimal bdCardType = (BigDecimal) row.get("CARD_TYPE");
			// The comparison is on the plain string, so a value carrying scale such as 1.0 is
			// treated as not 1. CARD_TYPE must be non-null.
			String cardType = bdCardType.toPlainString();
			if ("1".equals(cardType)) {
				cardObj.setAccountType(true);
			} else {
				cardObj.setAccountType(false);
			}
			// A range is kept only if PINPROMPT is 1, CARD_TYPE is 1, or PINPROMPT is exactly
			// uppercase A. A row with lowercase a and a card type other than 1 is therefore
			// dropped.
			if (("1").equalsIgnoreCase(pinPromptFlag) || "1".equals(cardType) || ("A").equals(pinPromptFlag)) {
				cardObjList.add(cardObj);
			}
		}
		CardObj[] cardObjArr = new CardObj[cardObjList.size()];

		handshakeRequest.setCardObj(cardObjList.toArray(cardObjArr));
		handshakeRequest.setClientId(clientId);

		handshakeRequest.setStraceNumber(straceNumber);
		handshakeRequest.setInvoiceNumber(invoiceNumber);
		handshakeRequest.setStanNumber(stanNumber);

		HealthObjectDTO healthDto = null;

		// Only when O_HEALTH_OBJ_PARAM is A is the request's health DTO marked with rtmFlag 1 and
		// saved. Because this runs after every request field is set, an exception from the save
		// leaves the request filled.
		if ("A".equals(healthObejctFlag)) {
			logger.debug("Inserting health object info in table");
			healthDto = handshakeRequest.getHealthDto();
			healthDto.setRtmFlag(1);
			healthObjectDaoImpl.save(healthDto);
		}

		return existingId.longValue();
	}

	/**
	 * Fills the request's card ranges by joining TC_TERM_PARAMETER with TC_TID_HWSR_MAPPING on MID
	 * and TID for the terminal's hardware serial, keeping every row with no filter. PINPROMPT Y in
	 * any case maps to Y, and anything else to N. Returns the row count, 0 when nothing matches,
	 * or -1 after any exception, in which case the card objects are not replaced.
	 */
	@Override
	public int getCardObjects(Handshake handshakeRequest) {

		int ret = 0;
		try {
			final String query = "select  ttp.CARD_RANGE_LOW , ttp.CARD_RANGE_HIGH , ttp.PINPROMPT , ttp.CARD_TYPE from TC_TERM_PARAMETER ttp join TC_TID_HWSR_MAPPING thm on ttp.mid = thm.mid and ttp.tid = thm.tid where thm.HWSRNO = ?";
			if (Property.isShowSql()) {
				logger.debug("Query :" + query);
			}

			List<Map<String, Object>> rows = getJdbcTemplate().queryForList(query,
					new Object[] { handshakeRequest.getTerminalSerialNumber() });

			// The array is sized to the row count, so toArray fills it directly.
			CardObj[] cardObjArr = new CardObj[rows.size()];

			LinkedList<CardObj> cardObjList = new LinkedList<>();
			for (Map<String, Object> row : rows) {
				CardObj cardObj = handshakeRequest.new CardObj();

				cardObj.setCardNameLow((String) row.get("CARD_RANGE_LOW"));
				cardObj.setCardNameHigh((String) row.get("CARD_RANGE_HIGH"));
				String pinPromptFlag = (String) row.get("PINPROMPT");
				if (("Y").equalsIgnoreCase(pinPromptFlag)) {
					cardObj.setPinPromptFlag("Y");
				} else {
					cardObj.setPinPromptFlag("N");
				}

				BigDecimal bdCardType = (BigDecimal) row.get("CARD_TYPE");
				String cardType = bdCardType.toPlainString();
				if ("1".equals(cardType)) {
					cardObj.setAccountType(true);
				} else {
					cardObj.setAccountType(false);
				}

				cardObjList.add(cardObj);
			}
			handshakeRequest.setCardObj(cardObjList.toArray(cardObjArr));
			ret = rows.size();
		} catch (DataAccessException e) {
			e.printStackTrace();
			logger.error("DataAccessException while getting data for handshake:" + e, e);
			ret = -1;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("DataAccessException while getting data for handshake:" + e, e);
			ret = -1;
		}

		return ret;
	}

	/**
	 * Sets OPENPCRFLAG to N on every mapping row whose hwsrno equals the trimmed serial number.
	 * The serial must be non-null, and trimming lets a padded serial still match.
	 */
	@Override
	public void updateOpenPCR(Handshake handshakeRequest) {
		final String sql = "UPDATE TC_TID_HWSR_MAPPING SET OPENPCRFLAG = 'N' WHERE hwsrno = ?";
		if (Property.isShowSql()) {
			logger.debug("Query :" + sql);
		}
		getJdbcTemplate().update(sql, new Object[] { handshakeRequest.getTerminalSerialNumber().trim() });

		logger.debug("Update for open pcr flag");
	}
}
