package com.alremex.tch.dao;

import com.alremex.tch.bean.MenuObject;
import com.alremex.tch.bean.SuperMenuObject;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.BrandEMIDTO;
import com.alremex.tch.util.Property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;

/**
 * The brand EMI menu of a merchant, the SKUs of a product and the brand's manufacturer and
 * validation rule, and the days a merchant's serial numbers have waited for validation.
 */
@Repository("brandEmiDao")
public class BrandEmiDaoImpl extends GenericDaoImpl<BrandEMIDTO> {

	private static final Logger logger = LoggerFactory.getLogger(BrandEmiDaoImpl.class);

	private static final BeanPropertyRowMapper<MenuObject> MENU = new BeanPropertyRowMapper<MenuObject>(MenuObject.class);

	private static String sql(String query) {
		if (Property.isShowSql()) {
			logger.debug("Query [" + query + "]");
		}
		return query;
	}

	/**
	 * The days since the oldest serial number of the merchant still pending validation, 0 when none is.
	 */
	public Integer getNumberOfDaysWithoutValidation(SuperMenuObject input) throws TCHQueryException {
		return getJdbcTemplate().queryForObject(sql("SELECT COALESCE(MAX(CURRENT_DATE - CAST(B_CREATED AS DATE)), 0)"
				+ " FROM TCH_EMI_VALIDATE_SERIAL WHERE B_MID = ? AND B_STATUS = ?"), Integer.class, input.getMerchantId(), "P");
	}

	/**
	 * The brand has blocked the serial number: its pending records of the merchant are validated.
	 */
	public void validationConfirmMark(SuperMenuObject input) throws TCHQueryException {
		getJdbcTemplate().update(sql("UPDATE TCH_EMI_VALIDATE_SERIAL SET B_STATUS = ?, B_UPDATED = CURRENT_TIMESTAMP"
				+ " WHERE B_MID = ? AND B_SERIAL_NUMBER = ? AND B_STATUS = ?"), "S", input.getMerchantId(), input.getIMIENumber(), "P");
	}

	/**
	 * The merchant's menu level by level: screen = depth, current = parent (0 for a product
	 * category), next = the entry, category = its product category.
	 */
	public List<MenuObject> getMenu(String merchantId) {
		return getJdbcTemplate().query(sql("WITH RECURSIVE m (BM_ID, BM_PARENT_ID, BM_NAME, BM_HEADER, LVL, ROOT_ID) AS ("
				+ "SELECT BM_ID, BM_PARENT_ID, BM_NAME, BM_HEADER, 0, BM_ID FROM TCH_BRD_EMI_MENU WHERE BM_PARENT_ID IS NULL AND BM_MID = ?"
				+ " UNION ALL SELECT c.BM_ID, c.BM_PARENT_ID, c.BM_NAME, c.BM_HEADER, m.LVL + 1, m.ROOT_ID"
				+ " FROM TCH_BRD_EMI_MENU c JOIN m ON c.BM_PARENT_ID = m.BM_ID)"
				+ " SELECT LVL AS TABLE_NUMBER, COALESCE(BM_PARENT_ID, 0) AS CURRENT_TABLE_CODE, BM_ID AS NEXT_TABLE_CODE,"
				+ " ROOT_ID AS CATEGORY_ID, BM_HEADER AS HEADER_NAME, BM_NAME AS DISPLAY_NAME FROM m ORDER BY LVL, BM_ID"), MENU, merchantId);
	}

	/**
	 * The SKUs of the last entry of the chosen path, as menu entries one level below it; with a
	 * BIN, only those whose EMI program is offered on it.
	 */
	public LinkedList<MenuObject> getSkuMenu(MenuObject[] path, String bin) {
		MenuObject product = path[path.length - 1];
		String query = "SELECT CAST(? AS INTEGER) AS TABLE_NUMBER, BS_MENU_ID AS CURRENT_TABLE_CODE, BS_ID AS NEXT_TABLE_CODE,"
				+ " CAST(? AS INTEGER) AS CATEGORY_ID, CAST(? AS TEXT) AS HEADER_NAME, BS_SKU_CODE AS DISPLAY_NAME"
				+ " FROM TCH_BRD_EMI_SKU s WHERE BS_MENU_ID = ?";
		List<Object> args = new ArrayList<Object>(Arrays.asList(path.length, product.getCategoryId(), Constants.TCH_BRD_SKU,
				product.getNextTableCode()));
		if (bin != null) {
			query += " AND EXISTS (SELECT 1 FROM TCH_EMI_BIN b WHERE b.EB_PROGRAM_CODE = s.BS_PROGRAM_CODE AND b.EB_BIN = ?)";
			args.add(bin);
		}
		return new LinkedList<MenuObject>(getJdbcTemplate().query(sql(query + " ORDER BY BS_ID"), MENU, args.toArray()));
	}

	/**
	 * Product code, product name and EMI program code of an SKU, or null.
	 */
	public String[] getProduct(String skuCode) {
		List<String[]> rows = getJdbcTemplate().query(sql("SELECT BS_PRODUCT_CODE, BS_PRODUCT_NAME, BS_PROGRAM_CODE FROM TCH_BRD_EMI_SKU WHERE BS_SKU_CODE = ?"),
				(rs, i) -> new String[] { rs.getString(1), rs.getString(2), rs.getString(3) }, skuCode);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * The merchant's row of the brand: manufacturer code and name, validation type and days; null when none.
	 */
	public Map<String, Object> getBrand(String merchantId, String brandName) {
		List<Map<String, Object>> rows = getJdbcTemplate().queryForList(sql("SELECT BB_MFG_CODE, BB_MFG_NAME, BB_VALIDATION_TYPE,"
				+ " CAST(BB_NO_OF_DAYS AS TEXT) AS BB_NO_OF_DAYS FROM TCH_BRD_EMI_BRAND WHERE BB_MID = ? AND BB_BRAND_NAME = ?"), merchantId, brandName);
		return rows.isEmpty() ? null : rows.get(0);
	}
}
