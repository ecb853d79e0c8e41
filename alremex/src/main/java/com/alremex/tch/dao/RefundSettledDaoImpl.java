/*
 * Repository bean refundDaoSettled: generic PaymentSettleDTO operations only, over the same model
 * as settlementDao.
 */
package com.alremex.tch.dao;

import com.alremex.tch.model.PaymentSettleDTO;
import org.springframework.stereotype.Repository;


@Repository("refundDaoSettled")
public class RefundSettledDaoImpl extends GenericDaoImpl<PaymentSettleDTO> {

}
