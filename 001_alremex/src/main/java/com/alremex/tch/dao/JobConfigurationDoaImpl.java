package com.alremex.tch.dao;

import com.alremex.tch.model.PaymentDTO;

import org.springframework.stereotype.Repository;

/**
 * Registered as "jobConfigDoaImpl". Lookups by name must use that spelling.
 */
@Repository("jobConfigDoaImpl")
public class JobConfigurationDoaImpl extends GenericDaoImpl<PaymentDTO> {
	
	
	
}
