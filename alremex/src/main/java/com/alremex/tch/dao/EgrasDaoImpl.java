/*
 * Gets only the inherited generic insert and update, for EgrassReportDTO rows.
 */
package com.alremex.tch.dao;

import com.alremex.tch.model.EgrassReportDTO;
import org.springframework.stereotype.Repository;


@Repository("egrasDaoImpl")
public class EgrasDaoImpl extends GenericDaoImpl<EgrassReportDTO> {

}
