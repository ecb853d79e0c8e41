/*
 * Spring component commonDao, which keeps the injected DataSource and uses it to fetch the next
 * sequence number.
 */
package com.alremex.tch.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.wallet.fc.utility.SequenceGenerator;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("commonDao")
public class CommonDaoImpl extends GenericDaoImpl<Payment>{

	public DataSource dataSourceForSequence;

	@Override
	@Autowired
	public void setDataSource(DataSource dataSource) {
		this.dataSourceForSequence=dataSource;
	}

	public int getSequenceNumber(){
		return SequenceGenerator.getNextSequence(dataSourceForSequence);
	}

}
