/*
 * Adds to the generic CapKeyDTO data access one lookup that takes a CapKey bean and returns an
 * int.
 */
package com.alremex.tch.dao;

import com.alremex.tch.bean.CapKey;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.CapKeyDTO;

public interface CapkeyDao extends GenericDao<CapKeyDTO>{

	int getCapKey(CapKey capKey) throws TCHQueryException;
}
