/*
 * Spring repository for HealthObjectDTO that relies entirely on GenericDaoImpl's inherited data
 * access.
 */
package com.alremex.tch.dao;

import com.alremex.tch.model.HealthObjectDTO;

import org.springframework.stereotype.Repository;

@Repository("healthObejctdaoImpl")
public class HealthObjectDaoImpl extends GenericDaoImpl<HealthObjectDTO> {

}
