package com.alremex.tch.dao;

import com.alremex.tch.bean.EMIObject;
import com.alremex.tch.bean.Payment;
import com.alremex.tch.bean.ProgramObject;
import com.alremex.tch.bean.TenureObject;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.model.TerminalHardwareParameterDTO;
import com.alremex.tch.model.TerminalParameterDTO;
import com.alremex.tch.util.EMIMaster;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.Property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;

/**
 * Payments (save, update) and what a sale reads of its terminal: hardware flags, card range
 * parameters, EMI and DCC flags, EMI programs and stored sales.
 */
@Repository("paymentSaleDao")
public class SaleDaoImpl extends GenericDaoImpl<PaymentDTO> {

	private static final Logger logger = LoggerFactory.getLogger(SaleDaoImpl.class);

	private static final String TERMINAL = " FROM TC_TID_HWSR_MAPPING h JOIN TC_TERM_PARAMETER p ON p.MID = h.MID AND p.TID = h.TID WHERE h.HWSRNO = ?";

	private static String sql(String query) {
		if (Property.isShowSql()) {
			logger.debug("Query [" + query + "]");
		}
		return query;
	}

	/**
	 * The terminal's SU-99 flag: "SU-99" when it must update its application, else null.
	 */
	public String checkSU99(String terminalSerialNumber) throws TCHQueryException {
		List<String> flags = getJdbcTemplate().queryForList(sql("SELECT SU99FLAG FROM TC_TID_HWSR_MAPPING WHERE HWSRNO = ?"),
				String.class, terminalSerialNumber);
		return flags.isEmpty() ? null : flags.get(0);
	}

	/**
	 * EMIFLAG and PMTPRC of the terminal, "Y" when any of its card ranges has it.
	 */
	public Map<String, String> getEMIDCCFlag(String terminalSerialNumber) throws TCHQueryException {
		return getJdbcTemplate().queryForObject(sql("SELECT max(p.EMIFLAG) AS EMIFLAG, max(p.PMTPRC) AS PMTPRC" + TERMINAL), (rs, i) -> {
			Map<String, String> flags = new HashMap<String, String>();
			flags.put("EMIFLAG", rs.getString("EMIFLAG"));
			flags.put("PMTPRC", rs.getString("PMTPRC"));
			return flags;
		}, terminalSerialNumber);
	}

	/**
	 * Without a program: the programs of the card's BIN, or Normaltxn "Y" when it has none. With a
	 * program: its tenures, their total and instalment for the amount, and for a brand's product the
	 * subventions and cashbacks; with a tenure too, only that tenure, and the payment becomes an EMI sale.
	 */
	public void getEMIEnquiry(Payment input) throws TCHQueryException {
		EMIObject emi = input.getEmiObject() != null ? input.getEmiObject() : new EMIObject();
		if (emi.getProgramObject() == null || emi.getProgramObject().length == 0) {
			List<ProgramObject> programs = getJdbcTemplate().query(sql("SELECT p.EP_PROGRAM_CODE AS PROGRAM_CODE, p.EP_PROGRAM_NAME AS PROGRAM_NAME"
					+ " FROM TCH_EMI_PROGRAM p JOIN TCH_EMI_BIN b ON b.EB_PROGRAM_CODE = p.EP_PROGRAM_CODE WHERE b.EB_BIN = ? ORDER BY 1"),
					new BeanPropertyRowMapper<ProgramObject>(ProgramObject.class), input.getBinNumber().substring(0, 6));
			if (programs.isEmpty()) {
				input.setNormaltxn("Y");
				return;
			}
			emi.setProgramObject(programs.toArray(new ProgramObject[programs.size()]));
			input.setDisplayMessage(EMIMaster.get("EMI-001"));
		} else {
			String total = "round(CAST(? AS NUMERIC) * (1 + ET_INTEREST_RATE * ET_TENURE / 1200)";
			String query = "SELECT ET_TENURE AS TENURE, ET_INTEREST_RATE AS INTEREST_RATE, ET_DISCOUNT_FLAG AS DISCOUNT_FLAG, " + total + ") AS TOTAL_AMOUNT, " + total
					+ " / ET_TENURE) AS EMI_AMOUNT";
			List<Object> args = new ArrayList<Object>(Arrays.asList(input.getOriginalAmount(), input.getOriginalAmount()));
			String from = " FROM TCH_EMI_TENURE";
			if (input.getProductCode() != null) {
				// Brand EMI: the percent of the amount each source gives as subvention and as
				// cashback on the scheme, product and manufacturer for the tenure; the final
				// subvention is the sum of the sources'.
				String subventions = "(VALUES (BV_SUBVENTION_PER_MFG), (BV_SUBVENTION_PER_MID), (BV_SUBVENTION_PER_ISSUER)) v (p)";
				for (String source : new String[] { "Mfg", "MID", "Issuer" }) {
					for (String kind : new String[] { "subvention", "cashBack" }) {
						String percent = "BV_" + kind.toUpperCase() + "_PER_" + source.toUpperCase();
						query += ", round(CAST(? AS NUMERIC) * " + percent + " / 100) AS " + kind + "Amt" + source + ", " + percent + " AS " + kind + "Per" + source;
						args.add(input.getOriginalAmount());
					}
				}
				query += ", (SELECT sum(round(CAST(? AS NUMERIC) * p / 100)) FROM " + subventions + ") AS subventionFinalAmt, (SELECT sum(p) FROM "
						+ subventions + ") AS subventionFinalPer";
				from += " LEFT JOIN TCH_BRD_EMI_SUBVENTION ON BV_SCHEME = ? AND BV_PRODUCT_CODE = ? AND BV_MFG_CODE = ? AND BV_TENURE = ET_TENURE";
				args.addAll(Arrays.asList(input.getOriginalAmount(), input.getSchemeValue(), input.getProductCode(), input.getManufacturerCode()));
			}
			query += from + " WHERE ET_PROGRAM_CODE = ?";
			args.add(emi.getProgramObject()[0].getProgramCode());
			if (emi.getTenureObject() != null && emi.getTenureObject().length > 0) {
				query += " AND ET_TENURE = CAST(? AS NUMERIC)";
				args.add(emi.getTenureObject()[0].getTenure());
				input.setEmiIndicator("Y");
			}
			List<TenureObject> tenures = getJdbcTemplate().query(sql(query + " ORDER BY ET_TENURE"),
					new BeanPropertyRowMapper<TenureObject>(TenureObject.class), args.toArray());
			emi.setTenureObject(tenures.toArray(new TenureObject[tenures.size()]));
		}
		input.setEmiObject(emi);
	}

	public List<String> getEmiBin() throws TCHQueryException {
		return getJdbcTemplate().queryForList(sql("SELECT DISTINCT EB_BIN FROM TCH_EMI_BIN"), String.class);
	}

	/**
	 * The latest sale of the terminal under the invoice number, from either payment table; null when
	 * there is none.
	 */
	public PaymentDTO getExistSaleParamter(Payment input) throws TCHQueryException {
		List<PaymentDTO> sales = queryModels(PaymentDTO.class, "SELECT * FROM (SELECT * FROM TCH_PAYMENT UNION ALL SELECT * FROM TCH_PAYMENT_AMEX) p"
				+ " WHERE P_TERM_SER_NUM = ? AND P_INV_NUMBER = ? AND P_REQUEST_TYPE IN (?, ?) ORDER BY P_ID DESC",
				input.getTerminalSerialNumber().trim(), input.getInvoiceNumber(), "SALE", "SALEEMI");
		return sales.isEmpty() ? null : sales.get(0);
	}

	/**
	 * The hardware flags of the terminal; an unknown terminal is H-004.
	 */
	public TerminalHardwareParameterDTO getPCRFlag(String terminalSerialNumber) throws TCHQueryException {
		List<TerminalHardwareParameterDTO> rows = getJdbcTemplate().query(sql("SELECT OPENPCRFLAG, ISACTIVE FROM TC_TID_HWSR_MAPPING WHERE HWSRNO = ?"),
				new BeanPropertyRowMapper<TerminalHardwareParameterDTO>(TerminalHardwareParameterDTO.class), terminalSerialNumber);
		if (rows.isEmpty()) {
			throw new TCHQueryException("H-004", ErrorMaster.get("H-004"));
		}
		return rows.get(0);
	}

	/**
	 * Sets the MID and TID the terminal is mapped to; an unknown terminal is H-004.
	 */
	public void getTerminalDetails(Payment input) throws TCHQueryException {
		List<Map<String, Object>> rows = getJdbcTemplate().queryForList(sql("SELECT MID, TID FROM TC_TID_HWSR_MAPPING WHERE HWSRNO = ?"),
				input.getTerminalSerialNumber().trim());
		if (rows.isEmpty()) {
			throw new TCHQueryException("H-004", ErrorMaster.get("H-004"));
		}
		input.setMerchantId((String) rows.get(0).get("MID"));
		input.setTerminalId((String) rows.get(0).get("TID"));
	}

	/**
	 * The parameters of each card range of the terminal. The BIN is compared on as many digits as
	 * the card ranges have.
	 */
	public List<TerminalParameterDTO> getTerminalParameters(Payment input) throws TCHQueryException {
		List<TerminalParameterDTO> rows = getJdbcTemplate().query(sql("SELECT p.*, p.PREAUTH AS PREAUTH_FLAG, p.BAL_INQ_ALWD AS BALANCE_INQUIRY_ALLOWED"
				+ TERMINAL + " ORDER BY p.CARD_RANGE_LOW"), new BeanPropertyRowMapper<TerminalParameterDTO>(TerminalParameterDTO.class),
				input.getTerminalSerialNumber().trim());
		if (!rows.isEmpty()) {
			input.setBinRangeValue(rows.get(0).getCardRangeLow().length());
		}
		return rows;
	}

	/**
	 * Marks the terminal active after its first approved live transaction.
	 */
	public void updateHwsrNo(String terminalSerialNumber) {
		getJdbcTemplate().update(sql("UPDATE TC_TID_HWSR_MAPPING SET ISACTIVE = ? WHERE HWSRNO = ?"), "Y", terminalSerialNumber.trim());
	}
}
