/*
 * Repository bean loggingDao, whose LoggingDTO persistence comes wholly from GenericDaoImpl.
 */
package com.alremex.tch.dao;

import com.alremex.tch.model.LoggingDTO;

import org.springframework.stereotype.Repository;

@Repository("loggingDao")
public class LoggingDaoImpl extends GenericDaoImpl<LoggingDTO> implements LoggingDao {

}
