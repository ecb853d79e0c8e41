package com.alremex.tch.dao;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Insert and update of a model by the table and column names its annotations carry.
 */
public interface GenericDao<T> {

	int save(T t);

	int save(T t, JdbcTemplate jdbcTemplate);

	int update(T t);

	void setDataSource(DataSource dataSource);

	JdbcTemplate getJdbcTemplate();
}
