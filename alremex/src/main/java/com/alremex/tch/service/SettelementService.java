/*
 * Settlement service contract: the generic TCHService applied to Settlement.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.Settlement;

public interface SettelementService extends TCHService<Settlement> {

}
