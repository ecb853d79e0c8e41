package com.alremex.tch.model;

import com.alremex.tch.annotation.Table;

/**
 * A payment on the AMEX host, kept in its own table with the columns of TCH_PAYMENT.
 */
@Table(name = "TCH_PAYMENT_AMEX")
public class PaymentAmexDTO extends PaymentDTO {

}
