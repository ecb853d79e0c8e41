/*
 * Declares the preauthorization service as a TCHService over Payment.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;

public interface PreAuthService extends TCHService<Payment> {

}
