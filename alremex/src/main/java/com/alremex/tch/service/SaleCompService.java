package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;

/**
 * The Interface SaleCompService.
 */
public interface SaleCompService extends TCHService<Payment> {

}
