/*
 * Interface typing a TCHService over Payment for balance enquiry.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;

public interface BalanceEnquiryService extends TCHService<Payment> {

}
