package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;

/**
 * The Interface SaleCashbackService.
 */
public interface SaleCashbackService extends TCHService<Payment> {

}
