/*
 * Repository bean kalkulasDao, which inherits all of its BrandEMIDTO access from GenericDaoImpl.
 */
package com.alremex.tch.dao;

import com.alremex.tch.model.BrandEMIDTO;

import org.springframework.stereotype.Repository;

@Repository("kalkulasDao")
public class KalkulaDaoImpl extends GenericDaoImpl<BrandEMIDTO> implements KalkulaDao{

}
