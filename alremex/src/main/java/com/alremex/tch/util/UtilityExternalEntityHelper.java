/*
 * Holds only a logger, and its private constructor blocks instantiation from other classes.
 */
package com.alremex.tch.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UtilityExternalEntityHelper {
	private static Logger logger = LoggerFactory.getLogger(UtilityExternalEntityHelper.class);
	
	
	private UtilityExternalEntityHelper(){
		
	}

}
