/*
 * Repository bean paymentAmexDao: only the inherited generic operations for PaymentAmexDTO.
 */
package com.alremex.tch.dao;

import com.alremex.tch.model.PaymentAmexDTO;
import org.springframework.stereotype.Repository;


@Repository("paymentAmexDao")
public class SaleAmexDaoImpl extends GenericDaoImpl<PaymentAmexDTO> {

}
