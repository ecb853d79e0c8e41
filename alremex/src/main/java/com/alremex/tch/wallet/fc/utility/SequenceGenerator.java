/*
 * Takes the next value of a database sequence through nextval, on a new JdbcTemplate each call, so
 * every call uses up one number.
 */
package com.alremex.tch.wallet.fc.utility;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Next number of the wallet transaction sequence.
 */
public class SequenceGenerator {

	public static int getNextSequence(DataSource dataSource) {
		return new JdbcTemplate(dataSource).queryForObject("SELECT nextval('SEQ_TC_WALLET_TXN_ID')", Integer.class);
	}
}
