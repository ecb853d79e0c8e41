/*
 * Reads the whole TCH_MENU_OBJECT hierarchy in one Oracle CONNECT BY query and turns each row into
 * a MenuObject, in the order the query returns them.
 */
package com.alremex.tch.dao;

import com.alremex.tch.bean.MenuObject;
import com.alremex.tch.model.MenuObjectDTO;
import com.alremex.tch.util.Property;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository("menuObjectDao")
public class MenuObjectDaoImpl extends GenericDaoImpl<MenuObjectDTO> implements MenuObjectDao {
	private static Logger logger = LoggerFactory.getLogger(MenuObjectDaoImpl.class);
	
	public List<MenuObject> getMenus() {  
		// The walk starts at entries with no parent key. SCREEN_ID is depth minus one, so
		// top-level entries get 0; CURRENT_ID is the parent key, or 0 at the top; NEXT_ID is the
		// row's own id; root_id is the id of its top-level ancestor.
		String query = "SELECT (level - 1) as SCREEN_ID, CASE WHEN TMO_PARENT_KEY IS NULL THEN 0 ELSE TMO_PARENT_KEY END CURRENT_ID, TMO_ID AS NEXT_ID, TMO_MENU_NAME, TMO_HEADER_NAME, TMO_VALUE, TMO_MENU_FLAG, LTRIM(SYS_CONNECT_BY_PATH(TMO_ID, '-'), '-') AS path, CONNECT_BY_ISLEAF AS leaf , CONNECT_BY_ROOT TMO_ID AS root_id FROM TCH_MENU_OBJECT START WITH TMO_PARENT_KEY IS NULL CONNECT BY TMO_PARENT_KEY = PRIOR TMO_ID ";
		if (Property.isShowSql()) {
			logger.debug("query ["+query+"]");
		}
 
	    List<Map<String, Object>> list = getJdbcTemplate().queryForList( query );
	    
	    List<MenuObject> menuObjectList = new ArrayList<MenuObject>();
	    
    	for (Map<String, Object> row : list) {
    		MenuObject obj = new MenuObject();
    		// Numeric columns arrive as BigDecimal. Unquoted aliases come back uppercase, which is
    		// why leaf and root_id are read as LEAF and ROOT_ID.
    		obj.setTableNumber(((BigDecimal) row.get("SCREEN_ID")).intValue());
    		obj.setCurrentTableCode(((BigDecimal) row.get("CURRENT_ID")).intValue());
    		obj.setNextTableCode(((BigDecimal) row.get("NEXT_ID")).intValue());
    		obj.setDisplayName((String) row.get("TMO_MENU_NAME"));
    		obj.setHeaderName((String) row.get("TMO_HEADER_NAME"));
    		obj.setValue((String) row.get("TMO_VALUE"));
    		obj.setMenuFlag((String) row.get("TMO_MENU_FLAG"));
    		obj.setRootId(((BigDecimal) row.get("ROOT_ID")).intValue());
    		// Category fields are always null on menus built here.
    		obj.setCategoryIdString(null);
    		obj.setCategoryId(null);
    		// CONNECT_BY_ISLEAF is 1 for rows without children and 0 otherwise.
    		int leaf = ((BigDecimal) row.get("LEAF")).intValue();
    		if (leaf == 1) {
    			obj.setLeaf(true);
    		} else {
    			obj.setLeaf(false);
    		}
    	
    		menuObjectList.add(obj);
    	}
	    
	    return menuObjectList;
	}
}
