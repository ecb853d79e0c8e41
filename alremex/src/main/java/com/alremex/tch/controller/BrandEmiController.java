/*
 * Handles BRDEMI requests in four steps: the request JSON becomes a SuperMenuObject, the string
 * ids of any menu entries are parsed to ints, BrandEmiService.service processes the object, and
 * its result is written as the response. Each failure writes an error and stops. Conversion errors
 * give Z-002, a TCHServiceException gives its own code and message, and anything else gives BR-99,
 * including a NumberFormatException from the parsing.
 */
package com.alremex.tch.controller;

import com.alremex.tch.bean.MenuObject;
import com.alremex.tch.bean.SuperMenuObject;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.server.Request;
import com.alremex.tch.server.Response;
import com.alremex.tch.service.BrandEmiService;
import com.alremex.tch.util.JsonHelper;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * The bean name BRDEMI equals ExternalEntityConstants.TCH_BRAND_EMI.
 */
@org.springframework.stereotype.Controller("BRDEMI")
public class BrandEmiController extends AbstractController {

	private final static Logger logger = LoggerFactory.getLogger(BrandEmiController.class);
	@Autowired
	@Qualifier("brandEmiService")
	BrandEmiService brandEmiSerivce;
	
	@Override
	public void process(Request requestObj, Response responseObj) {
		logger.debug("Entering in brand emi controller");
		SuperMenuObject menuRequest = null;
		try{
			try {
				// If the conversion returned null, the getMenuObject call below would throw
				// NullPointerException, which the outer handler turns into BR-99.
				menuRequest =(SuperMenuObject) JsonHelper.getActualObject(requestObj, SuperMenuObject.class);
			} catch (InstantiationException | IllegalAccessException
					| IllegalArgumentException | InvocationTargetException
					| NoSuchMethodException | SecurityException
					| IntrospectionException e) {
					logger.error("Exception from JSON to actual object in brand emi :"+e.getMessage(),e);
					Response.setErrorResponseObject(responseObj, "Z-002", "Invalid Json Format");
					return;
				}
			logger.info("Service method call in brand emi controller");
			try{
				if(null != menuRequest.getMenuObject()){
					getActualMenuObject(menuRequest);
				}
				// The returned object replaces menuRequest, so the response carries whatever the
				// service hands back.
				menuRequest = brandEmiSerivce.service(menuRequest);
			}
			catch (TCHServiceException e) {
				logger.debug("Exception occured",e);
				Response.setErrorResponseObject(responseObj, e.getErrorCode(),e.getErrorMessage());
				return ;
			}
			Response.setResponseObject(responseObj, menuRequest);
		}
		catch(Exception e){
			logger.debug("Exception while setting response"+e,e);
			Response.setErrorResponseObject(responseObj, "BR-99", "INVALID JSON D");
		}
	}

	/**
	 * Parses category, current and next table codes from their String fields on each entry, then
	 * stores the rebuilt array. For example, categoryIdString "12" sets categoryId 12.
	 * Integer.parseInt throws on null, "" or "1a", which ends in BR-99. The new array holds the
	 * same entry objects, now mutated.
	 */
	private void getActualMenuObject(SuperMenuObject menuRequest) {
		List<MenuObject> menuList = new ArrayList<MenuObject>(
				Arrays.asList(menuRequest.getMenuObject()));
		List<MenuObject> newMenuList = new ArrayList<MenuObject>();
		for(MenuObject menu : menuList){
			menu.setCategoryId(Integer.parseInt(menu.getCategoryIdString()));
			menu.setCurrentTableCode(Integer.parseInt(menu.getCurrentTableCodeString()));
			menu.setNextTableCode(Integer.parseInt(menu.getNextTableCodeString()));
			newMenuList.add(menu);
		}
		menuRequest.setMenuObject(newMenuList.toArray(new MenuObject[newMenuList.size()]));
	}

}
