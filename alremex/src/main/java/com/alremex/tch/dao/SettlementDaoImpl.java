/*
 * Spring bean settlementDao implementing SettlementDao entirely through the inherited generic
 * PaymentSettleDTO operations.
 */
package com.alremex.tch.dao;

import com.alremex.tch.model.PaymentSettleDTO;
import org.springframework.stereotype.Repository;


@Repository("settlementDao")
public class SettlementDaoImpl extends GenericDaoImpl<PaymentSettleDTO> implements SettlementDao {

}
