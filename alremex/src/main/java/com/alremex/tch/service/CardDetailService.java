package com.alremex.tch.service;

import com.alremex.tch.bean.Carddetail;

/**
 * -------------------------------------------------------------------
 * This java class service for to check with corrresponding card details
 *--------------------------------------------------------------------
 */
public interface CardDetailService extends TCHService<Carddetail>  {

}
