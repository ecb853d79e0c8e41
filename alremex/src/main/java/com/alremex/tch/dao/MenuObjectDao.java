/*
 * Extends the generic MenuObjectDTO DAO with getMenus, which returns the whole menu tree as a flat
 * list.
 */
package com.alremex.tch.dao;

import com.alremex.tch.bean.MenuObject;
import com.alremex.tch.model.MenuObjectDTO;

import java.util.List;

public interface MenuObjectDao extends GenericDao<MenuObjectDTO> {
	public List<MenuObject> getMenus();
}
