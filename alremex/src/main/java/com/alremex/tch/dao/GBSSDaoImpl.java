/*
 * Serves two look-ups. The first finds the convenience fee and its taxes for a payment and writes
 * them back onto the Payment. The second finds a challan's customer name and amount by challan
 * number.
 */
package com.alremex.tch.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.GBSSDto;
import com.alremex.tch.util.Property;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;

@Repository("gbssDaoimpl")
public class GBSSDaoImpl extends GenericDaoImpl<GBSSDto> {

	private static Logger logger = LoggerFactory.getLogger(GBSSDaoImpl.class);

	/**
	 * Sets the convenience fee on the original amount (paise) and the CGST and SGST on that fee, at
	 * the rates of the longest BIN prefix in TCH_GBSS_FEE, each rounded to the paisa, and the total.
	 * Without a matching row there is no fee and the total is the amount.
	 */
	public void calculateConvFee(Payment input) throws TCHQueryException {
		// The BIN is matched against each prefix with LIKE, so prefixes 4 and 4111 both match BIN
		// 411111, and the longer one is read first.
		String sql = "SELECT F_FEE_PER, F_CGST_PER, F_SGST_PER FROM TCH_GBSS_FEE WHERE ? LIKE F_BIN_PREFIX || '%'"
				+ " ORDER BY LENGTH(F_BIN_PREFIX) DESC";
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		List<Map<String, Object>> rows = getJdbcTemplate().queryForList(sql, input.getBinNumber());
		BigDecimal total = new BigDecimal(input.getOriginalAmount());
		if (!rows.isEmpty()) {
			BigDecimal feePer = (BigDecimal) rows.get(0).get("F_FEE_PER");
			BigDecimal cgstPer = (BigDecimal) rows.get(0).get("F_CGST_PER");
			BigDecimal sgstPer = (BigDecimal) rows.get(0).get("F_SGST_PER");
			// The taxes are charged on the rounded fee, not on the amount. For example, 10000 at a
			// 1.5 fee rate gives a fee of 150, and 9 per cent of 150 is 13.50, rounded half up to
			// 14 for each tax, so the total is 10178.
			BigDecimal fee = percent(total, feePer);
			BigDecimal cgst = percent(fee, cgstPer);
			BigDecimal sgst = percent(fee, sgstPer);
			// Rates are stripped of trailing zeros, so a stored 1.50 is sent as 1.5, while the
			// amounts keep the whole-paise form from percent.
			input.setFeePer(feePer.stripTrailingZeros().toPlainString());
			input.setFeeValue(fee.toPlainString());
			input.setCgstPer(cgstPer.stripTrailingZeros().toPlainString());
			input.setCgsttax(cgst.toPlainString());
			input.setSgstPer(sgstPer.stripTrailingZeros().toPlainString());
			input.setIgsttax(sgst.toPlainString());
			total = total.add(fee).add(cgst).add(sgst);
		}
		input.setTotalValue(total.setScale(0, RoundingMode.HALF_UP).toPlainString());
	}

	private static BigDecimal percent(BigDecimal value, BigDecimal per) {
		return value.multiply(per).movePointLeft(2).setScale(0, RoundingMode.HALF_UP);
	}

	public GBSSDto getGBSSinfo(String challenNumber) throws TCHQueryException {
		String sql = "SELECT G_CHALLEN_NUMBER AS challenNumber, G_CUSTOMER_NAME AS customerName, G_AMOUNT AS amount"
				+ " FROM TCH_GBSS WHERE G_CHALLEN_NUMBER = ?";
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		List<GBSSDto> rows = getJdbcTemplate().query(sql, new BeanPropertyRowMapper<GBSSDto>(GBSSDto.class), challenNumber);
		if (rows.isEmpty()) {
			// A missing challan raises an error instead of returning null.
			throw new TCHQueryException("No gbss challan " + challenNumber);
		}
		return rows.get(0);
	}
}
