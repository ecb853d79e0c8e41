/*
 * Contract for settlement rows: only the generic operations, typed to PaymentSettleDTO.
 */
package com.alremex.tch.dao;

import com.alremex.tch.model.PaymentSettleDTO;


public interface SettlementDao extends GenericDao<PaymentSettleDTO> {

}
