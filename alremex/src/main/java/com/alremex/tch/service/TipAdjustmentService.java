package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;

/**
 * The Interface TipAdjustmentService is used to generate tip adjustment
 * transaction.
 * 
 */
public interface TipAdjustmentService extends TCHService<Payment> {
}
