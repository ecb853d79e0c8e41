/*
 * Declares an enquiry exchange service as a TCHService over Payment.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;

public interface EnquiryExchangeService extends TCHService<Payment> {

}
