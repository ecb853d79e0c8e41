/*
 * Caches menu rows from the DAO in a static map keyed by menu flag and answers menu lookups from
 * it. Every public method calls the synchronized init first, which loads only while the map is
 * empty. The rows are therefore read once unless the DAO returns none. getMenuList filters one
 * flag's hierarchy by the enabled flags, isMenuPresent tests for a hierarchy, and
 * getMenuObjectValue returns the value of the last selected entry.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.MenuObject;
import com.alremex.tch.dao.MenuObjectDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("menuObjectService")
public class MenuObjectServiceImpl {

	private static final Logger logger = LoggerFactory
			.getLogger(MenuObjectServiceImpl.class);

	
	@Autowired
	private MenuObjectDao menuObjectDao;
	
	private static ConcurrentHashMap<String, List<MenuObject>> menuMap = new ConcurrentHashMap<String, List<MenuObject>>();

	public synchronized void init() {
		if(menuMap.size() == 0){
			List<MenuObject> menuList = getMenus();
			List<MenuObject> menuHierarchy = null;
			// A menu with current table code 0 starts a new hierarchy for its flag
			for (MenuObject menuObject : menuList) {
				// Rows are grouped in DAO order: each row joins the list opened by the latest row
				// whose current table code is 0. Each hierarchy's root must therefore come before
				// its children.
				if(menuObject.getCurrentTableCode() == 0){
					menuHierarchy = new ArrayList<MenuObject>();
					menuMap.put(menuObject.getMenuFlag(), menuHierarchy);
				}
				menuHierarchy.add(menuObject);
			}
		}
	}
	

	public MenuObject[] getMenuList(String requestType,String[] enabledMenu,String enabledSubMenu) {
		init();
		logger.debug("Request type :"+requestType);
		List<MenuObject> mList = menuMap.get(requestType);
		logger.debug("menuFlag :"+Arrays.toString(enabledMenu));
		
		// The caller's array is sorted in place because binarySearch below needs sorted input.
		Arrays.sort(enabledMenu);
		List<MenuObject> returnList = new ArrayList<MenuObject>();
		if(mList!=null && mList.size() > 0){
			for(MenuObject menu : mList){
				// Table-0 rows are always kept. Table-1 rows are kept when their flag is CARD or
				// is enabled. Other rows appear only as sub-rows.
				if(menu.getTableNumber() == 0){
					returnList.add(menu);
				}else if(menu.getTableNumber() == 1){
					if("CARD".equals(menu.getMenuFlag())){
						returnList.add(menu);
					}
					else {
						int ret = Arrays.binarySearch(enabledMenu, menu.getMenuFlag());
						if(ret >= 0){
							returnList.add(menu);
							// An enabled table-1 row pulls in every row whose current table code
							// equals its next table code. Under FREECHARGE, only a sub-row named
							// FREECHARGE is added, and only if the sub-menu string contains
							// FREECHARGE.
							for(MenuObject subMenu : mList){
								if(Objects.equals(menu.getNextTableCode(), subMenu.getCurrentTableCode()))
									if("FREECHARGE".equals(menu.getDisplayName()))
									{
										if(enabledSubMenu.contains("FREECHARGE") && "FREECHARGE".equals(subMenu.getDisplayName()))
											returnList.add(subMenu);
									} 
									else
									{
										returnList.add(subMenu);
									}
							}
						}
					}
				
				}
			}
			MenuObject[] menuArray = new MenuObject[returnList.size()];
			return returnList.toArray(menuArray);
		}
		// Null rather than an empty array when the flag has no hierarchy.
		return null;
	}
	
	public boolean isMenuPresent(String requestType)
	{
		init();
		List<MenuObject> mList = menuMap.get(requestType);
		if(mList!=null && mList.size() > 0){
			return true;
		}
		return false;
	}
	
	public String getMenuObjectValue(String requestType,MenuObject[] selectedMenu) throws Exception{
		init();
		List<MenuObject> mList = menuMap.get(requestType);
		logger.debug("Menu list from map"+ mList);
		// Only the last selected entry is looked up. indexOf matches through MenuObject.equals.
		MenuObject leafObject = selectedMenu[selectedMenu.length-1];
		
		logger.debug("leaf object " + leafObject);
		int index =  mList.indexOf(leafObject);
		if(index != -1){
			return mList.get(index).getValue();
		} else {
			throw new Exception("Selected menu not found");
		}
	}

	
	private List<MenuObject> getMenus(){
		return menuObjectDao.getMenus();
	}
	
}
