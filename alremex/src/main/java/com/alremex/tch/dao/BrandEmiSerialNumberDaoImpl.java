package com.alremex.tch.dao;

import com.alremex.tch.bean.SkuObject;
import com.alremex.tch.bean.SuperMenuObject;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.BrandEMIDTO;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.Property;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * The serial numbers sold on brand EMI (TCH_EMI_VALIDATE_SERIAL). A sale's record is found by the
 * terminal and the invoice number of the sale.
 */
@Repository("brandEmiSerialDao")
public class BrandEmiSerialNumberDaoImpl extends GenericDaoImpl<BrandEMIDTO> {

	private static final Logger logger = LoggerFactory.getLogger(BrandEmiSerialNumberDaoImpl.class);

	private static final String OF_SALE = " FROM TCH_EMI_VALIDATE_SERIAL WHERE B_TERM_SER_NUM = ? AND B_INVOICE_NUMBER = ?";

	private static String sql(String query) {
		if (Property.isShowSql()) {
			logger.debug("Query [" + query + "]");
		}
		return query;
	}

	/**
	 * The first record whose comma-separated columns hold the two values, or null.
	 */
	public BrandEMIDTO getById(String columns, String referenceValue, String serialNumber) {
		List<BrandEMIDTO> rows = queryModels(BrandEMIDTO.class, "SELECT * FROM TCH_EMI_VALIDATE_SERIAL WHERE "
				+ String.join(" = ? AND ", columns.split(",")) + " = ? ORDER BY B_ID", referenceValue, serialNumber);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * The records of the sale. When there is one and the input has no serial number, the input
	 * takes the record's.
	 */
	public List<Map<String, Object>> getEmiDetails(SuperMenuObject input) throws TCHQueryException {
		List<Map<String, Object>> rows = getJdbcTemplate().queryForList(sql("SELECT B_SERIAL_NUMBER, B_SKU_CODE, B_BRAND_NAME,"
				+ " B_PROUCT_CATEGORY" + OF_SALE), input.getTerminalSerialNumber(), input.getInvoiceNumber());
		if (rows.size() == 1 && input.getIMIENumber() == null) {
			input.setIMIENumber((String) rows.get(0).get("B_SERIAL_NUMBER"));
		}
		return rows;
	}

	/**
	 * The SKUs of the merchant's serial numbers pending validation under the reference value; BR-15
	 * when there are none.
	 */
	public SuperMenuObject getEmiSerialValidateData(SuperMenuObject input) throws TCHQueryException {
		List<SkuObject> skus = getJdbcTemplate().query(sql("SELECT B_SKU_CODE, B_BRAND_NAME, B_CATEGORY, B_PROUCT_CATEGORY"
				+ " FROM TCH_EMI_VALIDATE_SERIAL WHERE B_MID = ? AND B_REF_VALUE = ? AND B_STATUS = ? ORDER BY B_ID"), (rs, i) -> {
					SkuObject sku = new SkuObject();
					sku.setSkucode(rs.getString(1));
					sku.setBrandName(rs.getString(2));
					sku.setCategory(rs.getString(3));
					sku.setProductCategory(rs.getString(4));
					return sku;
				}, input.getMerchantId(), input.getReferenceValue(), "P");
		if (skus.isEmpty()) {
			throw new TCHQueryException("BR-15", ErrorMaster.get("BR-15"));
		}
		input.setSkuCodes(skus.toArray(new SkuObject[skus.size()]));
		return input;
	}

	/**
	 * Whether the sale being voided sold a serial number on brand EMI.
	 */
	public boolean getEmiSerialValidateDataForVoid(SuperMenuObject input) {
		return getJdbcTemplate().queryForObject(sql("SELECT count(*)" + OF_SALE), Integer.class, input.getTerminalSerialNumber(),
				input.getInvoiceNumber()) > 0;
	}

	public void updateEmiValidateStatus(SuperMenuObject input, String status) throws TCHQueryException {
		getJdbcTemplate().update(sql("UPDATE TCH_EMI_VALIDATE_SERIAL SET B_STATUS = ?, B_UPDATED = CURRENT_TIMESTAMP"
				+ " WHERE B_TERM_SER_NUM = ? AND B_INVOICE_NUMBER = ?"), status, input.getTerminalSerialNumber(), input.getInvoiceNumber());
	}
}
