package com.alremex.tch.model;

import com.alremex.tch.annotation.Table;

/**
 * A preauthorisation, kept in its own table with the columns of TCH_PAYMENT.
 */
@Table(name = "TCH_PAYMENT_AUTH")
public class PaymentAuthDTO extends PaymentDTO {

}
