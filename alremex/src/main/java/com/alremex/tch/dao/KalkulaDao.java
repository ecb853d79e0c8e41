/*
 * Typed DAO interface that adds nothing beyond GenericDao's operations for BrandEMIDTO.
 */
package com.alremex.tch.dao;

import com.alremex.tch.model.BrandEMIDTO;

public interface KalkulaDao extends GenericDao<BrandEMIDTO>{
	
}
