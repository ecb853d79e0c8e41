/*
 * DAO interface for LoggingDTO that adds no methods beyond those of GenericDao.
 */
package com.alremex.tch.dao;

import com.alremex.tch.model.LoggingDTO;

public interface LoggingDao extends GenericDao<LoggingDTO>{
	
}
