/*
 * Registers one bean named reloadTerminalParameter under both HK2 and Spring, whose only method
 * calls TerminalParameterCacheMaster.load() directly.
 */
package com.alremex.tch.service;

import com.alremex.tch.util.TerminalParameterCacheMaster;

import org.jvnet.hk2.annotations.Service;

@Service(name="reloadTerminalParameter")
@org.springframework.stereotype.Service("reloadTerminalParameter")
public class ReloadTerminalParmeterCacheServiceimpl {
	
	public void reloadTerminalParameter() {
		TerminalParameterCacheMaster.load();
	}

}
