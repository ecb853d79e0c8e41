/*
 * Abstract base for bridge classes that gives subclasses Spring-injected services and DAOs. It
 * adds helpers that save an enquiry acknowledgement built from a Payment, read per-application
 * configuration, and resolve a terminal's MID/TID pair per host from the terminal-parameter cache.
 * It also holds a static IRCTC cache map shared by every subclass and instance.
 */
package com.alremex.tch.bridge;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.bean.TerminalParameter;
import com.alremex.tch.dao.AXISepayDaoImpl;
import com.alremex.tch.dao.EgrasDaoImpl;
import com.alremex.tch.dao.EnquiryDaoImpl;
import com.alremex.tch.dao.IrctcDaoImpl;
import com.alremex.tch.dao.MposDaoImpl;
import com.alremex.tch.dao.ReportDaoImpl;
import com.alremex.tch.egras.EgrasAdptor;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.EnqAckDTO;
import com.alremex.tch.mpos.service.MOPSService;
import com.alremex.tch.service.GBSSServiceImpl;
import com.alremex.tch.util.AppConfigMaster;
import com.alremex.tch.util.TerminalParameterCacheMaster;
import com.tch.irctc.model.IrctcCacheObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public abstract class ExternalEntityBridge 
{
	
	@Autowired
	@Qualifier("sbiwsCallService")
	protected MOPSService mopService;
	
	@Autowired
	@Qualifier("mposDaoImpl")
	protected MposDaoImpl  mopDao;	
	
	@Autowired
	@Qualifier("axisEpayDaoImpl")
	protected AXISepayDaoImpl axisEpayDao;
	
	@Autowired
	@Qualifier("reportDaoImpl")
	protected ReportDaoImpl epayDao;
	
	@Autowired
	@Qualifier("egrasAdaptor")
	protected EgrasAdptor egrasAdaptor;
	
	@Autowired
	@Qualifier("enquiryDaoImpl")
	protected EnquiryDaoImpl enquiryDaoImpl;
	
	@Autowired
	@Qualifier("egrasDaoImpl")
	protected EgrasDaoImpl egrasdao;  
	
	@Autowired
	@Qualifier("irctcDaoImpl")
	protected IrctcDaoImpl irctcDao;
	
	@Autowired
	@Qualifier("GBSSServiceimpl")
	protected GBSSServiceImpl gbssService;
	
	public static BigDecimal HUNDRED_VAL = new BigDecimal("100");

	/**
	 * Returns the configuration map that AppConfigMaster holds under the payment's app name.
	 */
	public static	Map<String, String> getUtilityInfo(Payment input) 
	{ 
		return AppConfigMaster.getConfigValue(input.getAppName()); 
	}
	
	/**
	 * A single map shared across all subclasses; setIrctcCache replaces the whole reference rather
	 * than its contents.
	 */
	public static	ConcurrentHashMap<String, IrctcCacheObject> irctcCache = new ConcurrentHashMap<String, IrctcCacheObject>();
	
	/**
	 * Copies amount, BIN, last four digits, RRN, terminal serial and reference value into the DTO,
	 * stores the branch code as its unique ID, adds the given status and persists it through the
	 * enquiry DAO.
	 */
	public void saveEnqAck(Payment input,String status){
		EnqAckDTO dto = new EnqAckDTO();
		dto.setAmount(input.getOriginalAmount());
		dto.setAppName(input.getAppName());
		dto.setBinNumber(input.getBinNumber());
		dto.setLastFourDigit(input.getLastFourDigitValue());
		dto.setRrn(input.getRetrivalRefNumber());
		dto.setTerminalSernumber(input.getTerminalSerialNumber());
		dto.setTransId(input.getReferenceValue());
		dto.setUniqueId(input.getBranchCode());
		dto.setStatus(status);
		enquiryDaoImpl.save(dto);
	}
	
	/**
	 * For example, hostId "AMEX" yields {amexMid, amexTid}. An uncached serial number or an
	 * unmatched host returns a two-element array of nulls.
	 */
	public String[] getMidTids(String termSerialNumber,String hostId) throws TCHQueryException
	{
		TerminalParameter terminalParameter = TerminalParameterCacheMaster.terminalParameterCache.get(termSerialNumber);
		String[] arr = new String[2];
		if(terminalParameter != null){
			// Treating null as "CR-DB" also keeps the string switch from throwing
			// NullPointerException.
			if(hostId == null) hostId ="CR-DB";
			switch(hostId) {
		      case "CR-DB":
		    	  arr = new String[]{terminalParameter.getNormalMid(),terminalParameter.getNormalTid()};
		         break;
		      case "AMEX":
		    	  arr = new String[]{terminalParameter.getAmexMid(),terminalParameter.getAmexTid()};
		         break;
		      case "DCC":
		    	  arr = new String[]{terminalParameter.getDccMid(),terminalParameter.getDccTid()};
		         break;
		    }
		}
		return arr;
	}

	public static ConcurrentHashMap<String, IrctcCacheObject> getIrctcCache() {
		return irctcCache;
	}

	public static void setIrctcCache(ConcurrentHashMap<String, IrctcCacheObject> irctcCache) {
		ExternalEntityBridge.irctcCache = irctcCache;
	}

}
