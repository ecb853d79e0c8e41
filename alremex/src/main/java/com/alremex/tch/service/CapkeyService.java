/*
 * Interface typing a TCHService over CapKey records.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.CapKey;

public interface CapkeyService extends TCHService<CapKey> {

}
