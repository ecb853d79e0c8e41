package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;

/**
 * 
 * @see com.alremex.tch.service.TCHService
 */
public interface VoidService extends TCHService<Payment> {

}
