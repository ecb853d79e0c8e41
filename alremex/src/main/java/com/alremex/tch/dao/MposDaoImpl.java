/*
 * Repository bean for MposDTO that adds nothing to GenericDaoImpl's inherited operations.
 */
package com.alremex.tch.dao;

import com.alremex.tch.model.MposDTO;

import org.springframework.stereotype.Repository;

@Repository("mposDaoImpl")
public class MposDaoImpl extends GenericDaoImpl<MposDTO> {
	
}
