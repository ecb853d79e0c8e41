/*
 * Loads the CAP keys newer than the version held in the CapKey bean and moves that version
 * forward.
 */
package com.alremex.tch.dao;

import com.alremex.tch.bean.CapKey;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.CapKeyDTO;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.Property;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;

@Repository("capkeyDao")
public class CapkeyDaoImpl extends GenericDaoImpl<CapKeyDTO> implements CapkeyDao {

	private static final Logger logger = LoggerFactory.getLogger(CapkeyDaoImpl.class);

	/**
	 * Fills the bean with the keys newer than its version, raises its version to the newest of them
	 * and returns how many there are.
	 */
	@Override
	public int getCapKey(CapKey capKey) throws TCHQueryException {
		// Sorting by VERSION first makes the last row the newest, and RID and INDEX only fix the
		// order within a version.
		String query = "SELECT BANKCODE, SCHEME AS SCHEMANAME, EXPIRYDATE, RID, INDEX, EXPONENT, MODULAS, VERSION FROM TCH_CAPKEY WHERE VERSION > ? ORDER BY VERSION, RID, INDEX";
		if (Property.isShowSql()) {
			logger.debug("Query [" + query + "]");
		}
		try {
			List<CapKeyDTO> keys = getJdbcTemplate().query(query, new BeanPropertyRowMapper<CapKeyDTO>(CapKeyDTO.class),
					capKey.getCapKeyVersion());
			capKey.setCapKeys(keys);
			// With no newer keys, the bean keeps its version and gets an empty list. Otherwise,
			// keys of versions 4, 4 and 5 above a held 3 set the version to 5 and return 3.
			if (!keys.isEmpty()) {
				capKey.setCapKeyVersion(keys.get(keys.size() - 1).getVersion());
			}
			return keys.size();
		} catch (DataAccessException e) {
			// Database errors reach the caller only as CK-001.
			logger.error("Exception fetching CAP keys :" + e.getMessage(), e);
			throw new TCHQueryException("CK-001", ErrorMaster.get("CK-001"));
		}
	}
}
