/*
 * Runs a brand EMI sale at a terminal over several requests, keyed by terminal serial number:
 * paging the merchant menu, listing SKU codes, enquiring tenures, then posting the sale and
 * recording subvention rows. The steps share one SuperMenuObject per terminal in
 * brandEmiFinalCache. getSkuCode creates it, getTenureDetails adds product, manufacturer,
 * validation and customer data, and send reads it and then removes it, so that order of calls must
 * hold. Serial-number blocking and unblocking go through brandEmiservice, and the reply text is
 * checked for TRUE or FALSE. getEnquiry runs a separate two-call offline flow whose state lives in
 * offlineEnq.
 */
package com.alremex.tch.adaptor.brandemi;

import com.alremex.tch.bean.BillingObj;
import com.alremex.tch.bean.DataPrintObject;
import com.alremex.tch.bean.EMIObject;
import com.alremex.tch.bean.MenuObject;
import com.alremex.tch.bean.Payment;
import com.alremex.tch.bean.ProgramObject;
import com.alremex.tch.bean.SkuObject;
import com.alremex.tch.bean.SuperMenuObject;
import com.alremex.tch.bean.TenureObject;
import com.alremex.tch.brandemi.model.ValidationParameter;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.BrandEMIDTO;
import com.alremex.tch.util.AppConfigMaster;
import com.alremex.tch.util.ErrorMaster;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * Services, DAOs, JDBC templates and the shared caches used here (brandEmiFinalCache,
 * brdEmiStepWiseCaching, generalCacheForBRDEMI, brdEmiMapping) come from AbstractBrandEmiAdaptor.
 */
@Component("brandEmiAdaptor")
public class BrandEmiAdaptorImpl extends AbstractBrandEmiAdaptor implements
		BrandEmiAdaptor {

	private static Logger logger = LoggerFactory
			.getLogger(BrandEmiAdaptorImpl.class);

	/**
	 * Holds the record loaded by the first getEnquiry call for each terminal, so the second call
	 * can read it back; nothing in this class removes entries.
	 */
	public static ConcurrentHashMap<String,SuperMenuObject> offlineEnq=new ConcurrentHashMap<>();
	
	/**
	 * Pages the merchant menu in packets of 20. Example with 45 items: a null packet gives items
	 * 0-19 and flag CONT, packet "1" gives 20-39 and keeps CONT, and packet "2" gives 40-44 and
	 * clears the flag. A non-numeric packet, a start past the list end or a null list ends in
	 * BR-10.
	 */
	@Override
	public void getMenuDetails(SuperMenuObject input)
			throws TCHServiceException {
		try {
			MenuObject[] arrMenu = null;
			List<MenuObject> lst = brandEmiservice.getMenuObject(input
					.getMerchantId());
			logger.debug("Size of list: " + lst.size());
			// CONT is set whenever the total exceeds one packet, whichever packet is asked for;
			// only the last-packet branch below clears it.
			if (lst.size() > 20) {
				input.setDecisionFlag("CONT");
			}
			// A null packet number means the first page; min keeps a short list whole, e.g. 7
			// items give an array of 7.
			if (input.getPackectNumber() == null) {
				int firstCount = Math.min(lst.size(), 20);
				arrMenu = new MenuObject[firstCount];
				input.setMenuObject(lst.subList(0, firstCount).toArray(arrMenu));
			} else {
				logger.debug("Packet number : " + input.getPackectNumber());
				int startIndex = Integer.parseInt(input.getPackectNumber()) * 20;
				int lastIndex = startIndex + 20;
				logger.debug("startIndex : " + startIndex);
				// The comparison is strict, so a list of exactly 40 with packet 1 takes the else
				// branch: it returns items 20-39 and clears CONT, marking the full packet as the
				// last.
				if (lst.size() > startIndex + 20) {
					arrMenu = new MenuObject[20];
					input.setMenuObject(lst.subList(startIndex, lastIndex)
							.toArray(arrMenu));
					logger.debug("lastIndex : " + lastIndex);
				} else {
					// If startIndex is past the end, the size here is negative and the array
					// creation throws; the catch below turns that into BR-10.
					arrMenu = new MenuObject[lst.size() - startIndex];
					logger.debug("lastIndex : " + lst.size());
					input.setMenuObject(lst.subList(startIndex, lst.size())
							.toArray(arrMenu));
					input.setDecisionFlag(null);
				}
			}
		} catch (Exception e) {
			logger.debug("Exception in fetching menu" + e);
			throw new TCHServiceException("BR-10", ErrorMaster.get("BR-10"));
		}

	}

	/**
	 * Checks the validation-day limit, caches the menu path chosen so far, and replaces the
	 * input's menu with the SKU list for that path. Service errors keep their code; anything else
	 * becomes BR-06.
	 */
	@Override
	public void getSkuCode(SuperMenuObject input) throws TCHServiceException {
		logger.debug("Getting validation info..");
		ValidationParameter validParams = null;
		if (BrandEmiAdaptorImpl.brandEmiFinalCache.get(input
				.getTerminalSerialNumber()) != null) {

			validParams = BrandEmiAdaptorImpl.brandEmiFinalCache.get(
					input.getTerminalSerialNumber())
					.getValidationParameter();
		}
		if (validParams != null) {
			// For type "O", the day count from brandDao must not exceed the merchant's configured
			// days. Example: configured "5" with a count of 6 gives BR-14, while a count of 5
			// passes. A non-numeric setting throws from Integer.valueOf and is not caught here.
			if ("O".equals(validParams.getValidationType())) {
				Integer noOfDayswithoutValidation = 0;
				Integer noOfDaysForMerchant = Integer.valueOf(validParams
						.getNumberOfDays());
				try {
					noOfDayswithoutValidation = brandDao.getNumberOfDaysWithoutValidation(input);
					logger.debug("Actual days [" + noOfDayswithoutValidation
							+ "]");
					logger.debug("Current days [" + noOfDayswithoutValidation
							+ "]");
					if (noOfDayswithoutValidation > noOfDaysForMerchant) {
						throw new TCHServiceException("BR-14",
								"EXCEED VALIDATION DAYS");
					}
				} catch (TCHQueryException e) {
					throw new TCHServiceException(e.getErrorCode(),
							e.getErrorMessage());
				}
			}
		}
		try {
			// A menu selection is required before SKU codes can be looked up.
			if (input.getMenuObject() == null) {
				logger.info("Menu object is blank..");
				throw new TCHServiceException("BR-06", "INVALID SELECTION");
			} else {
				// A fresh SuperMenuObject replaces the terminal's cache entry, dropping any
				// validation parameter or product data left from an earlier flow; later steps read
				// the menu path from it.
				brdEmiStepWiseCaching.put(input.getTerminalSerialNumber(),
						input.getMenuObject());
				SuperMenuObject superMenuObj = new SuperMenuObject();
				superMenuObj.setMenuObject(input.getMenuObject());
				brandEmiFinalCache.put(input.getTerminalSerialNumber(),
						superMenuObj);
				logger.debug("MID [" + input.getMerchantId() + "]");
				LinkedList<MenuObject> lst = brandEmiservice
						.getSKUCodeMenu(input.getMerchantId(), input);
				// An empty result triggers a second lookup that ignores the BIN. If that one finds
				// SKUs, the card BIN is the cause (BR-07); otherwise the selection itself has none
				// (BR-06).
				if (lst == null || lst.isEmpty()) {
					logger.info("sku code list is empty..Finding exact reason for the same");
					logger.debug("Bin checking initiated..");
					if (brandEmiservice.getSKUCodeMenu_WithoutBin(
							input.getMerchantId(), input)) {
						throw new TCHServiceException("BR-07",
								"BIN NOT SUPPORTED");
					} else {
						throw new TCHServiceException("BR-06",
								ErrorMaster.get("BR-06"));
					}
				}
				input.setMenuObject(lst.toArray(new MenuObject[lst.size()]));
			}
		} catch (TCHServiceException e) {
			throw e;
		} catch (Exception e) {
			logger.debug("Exception in fetching sku code : ", e);
			throw new TCHServiceException("BR-06", ErrorMaster.get("BR-06"));
		}
	}

	/**
	 * Needs the cache entry created by getSkuCode for the terminal, which is used directly without
	 * a null check. Enriches that entry, runs serial validation, asks for EMI tenures and puts the
	 * tenure list in the reply.
	 */
	@Override
	public void getTenureDetails(SuperMenuObject input)
			throws TCHServiceException {
		logger.debug("inside tenure detail");
		BillingObj[] billingArr = null;
		logger.debug("Pushing details in cache");
		SuperMenuObject superObj = brandEmiFinalCache.get(input
				.getTerminalSerialNumber());
		superObj.setBinNumber(input.getBinNumber());
		logger.debug("BIN value :" + superObj.getBinNumber());
		if (input.getMenuObject() == null || input.getMenuObject().length == 0) {
			throw new TCHServiceException("BR-03", "INVALID SELECTION");
		}
		// The first selected menu item's display name is taken as the SKU code.
		superObj.setSkuCode(input.getMenuObject()[0].getDisplayName());
		try {
			// Product, manufacturer and validation data are looked up from the cached category
			// path, not from the SKU list; any failure gives BR-08.
			superObj.setProductDetails(brandEmiservice.getProductDetails(
					input.getMerchantId(), superObj));
			superObj.setManufactureDetails(brandEmiservice
					.getManufacturerDetails(input.getMerchantId(),
							superObj.getMenuObject()));
			superObj.setValidationParameter(brandEmiservice
					.getValidationParameter(input.getMerchantId(),
							superObj.getMenuObject()));
		} catch (Exception e2) {
			throw new TCHServiceException("BR-08", ErrorMaster.get("BR-08"));
		}
		// Customer name and mobile number are kept on the cached entry because the reply clears
		// the mobile number, and saveBrandEmiDetails reads both later.
		superObj.setCustomerName(input.getCustomerName());
		superObj.setMobileNumber(input.getMobileNumber());
		putInGenericCache(input);
		try {
			MenuObject[] selectedMenuArr = input.getMenuObject();
			if (input.getMenuObject() != null
					&& input.getMenuObject().length > 0) {
				billingArr = new BillingObj[1];
				BillingObj blgObj = new BillingObj();
				blgObj.setLabelName("SKU Code :");
				blgObj.setLabelValue(superObj.getSkuCode());
				billingArr[0] = blgObj;
			}
			
			if(selectedMenuArr==null||selectedMenuArr.length==0){
				throw new TCHServiceException("BR-03", "INVALID SELECTION");
			}

			try {
				ValidationParameter param = brandEmiFinalCache.get(
						input.getTerminalSerialNumber())
						.getValidationParameter();
				logger.debug("parameter values :" + param);
				validationForInputParameters(input,param);
				// For type "R" this blocks the serial number at once; for "O" it only marks the
				// entry pending.
				validateForSerialNumber(param, input, superObj);
			} catch (TCHServiceException e) {
				logger.debug("Exception while getting validation param :" + e);
				throw new TCHServiceException(e.getErrorCode(),
						e.getErrorMessage(), e.getResponseCode());
			}catch(Exception e){
				logger.debug("Exception while getting validation param :" + e);
				throw new TCHServiceException("BR-07",
						"NO DATA FOUND");
			}
			Payment paymentBean = new Payment();
			EMIObject emiObj = new EMIObject();
			// BeanUtils copies every same-named readable/writable property from input onto the
			// Payment bean.
			BeanUtils.copyProperties(input, paymentBean);
			List<ProgramObject> prgLst = new ArrayList<>();
			ProgramObject prg = new ProgramObject();
			// The cached arrays are read by position: productDetails[2] is the program code and
			// [0] the product code, and menu[2] supplies the scheme value. The same positions
			// appear in send and saveBrandEmiDetails.
			prg.setProgramCode(brandEmiFinalCache.get(
					input.getTerminalSerialNumber()).getProductDetails()[2]);
			prgLst.add(prg);
			emiObj.setProgramObject(prgLst.toArray(new ProgramObject[prgLst
					.size()]));
			paymentBean.setEmiObject(emiObj);
			paymentBean.setBinNumber(input.getBinNumber());
			paymentBean.setBinRangeValue(6);
			paymentBean.setSchemeValue(brandEmiFinalCache.get(
					input.getTerminalSerialNumber()).getMenuObject()[2]
					.getDisplayName());
			paymentBean.setProductCode(brandEmiFinalCache.get(
					input.getTerminalSerialNumber()).getProductDetails()[0]);
			paymentBean.setManufacturerCode(brandEmiFinalCache.get(
					input.getTerminalSerialNumber()).getManufactureDetails()[0]);
			logger.debug("Program code mapping.. done");
			// getEMIEnquiry fills the tenure list on the payment bean's EMI object, which is read
			// back below.
			paymentSaleDao.getEMIEnquiry(paymentBean);
			logger.info("getting values for tenure");
			logger.debug("paymentBean.getEmiObject().getTenureObject() : "
					+ paymentBean.getEmiObject().getTenureObject());
			if (paymentBean.getEmiObject().getTenureObject() != null) {
				for (TenureObject t : paymentBean.getEmiObject()
						.getTenureObject()) {
					Integer tenure = Integer
							.parseInt(t.getTenure());
					// The key is the terminal serial followed by the parsed tenure, so terminal
					// "T1" with tenure "06" stores its discount flag under "T16", without the
					// leading zero.
					generalCacheForBRDEMI.put(
							input.getTerminalSerialNumber()
									+ tenure, t.getDiscountFlag());
				}
			}
			emiObj.setTenureObject(paymentBean.getEmiObject().getTenureObject());
			logger.debug("tenure value set");
			// Menu, mobile and IMEI are cleared from the reply; the mobile number stays on the
			// cached entry for the final save.
			input.setMenuObject(null);
			input.setMobileNumber(null);
			input.setIMIENumber(null);
			input.setBillingObject(billingArr);
			input.setEmiObject(emiObj);
		} catch (TCHQueryException | TCHServiceException e) {
			logger.debug("Exception in query" + e);
			if(e instanceof TCHServiceException){
				if(!"99".equals(((TCHServiceException) e).getResponseCode())){
					throw new TCHServiceException(
							((TCHServiceException) e).getErrorCode(),
							((TCHServiceException) e).getErrorMessage());	
				}else{
					try{
						unblockSerialNumber(input);
					}catch(TCHQueryException eq){
						
					}
				}
			}
			if(e instanceof TCHQueryException){
				throw new TCHServiceException("BR-04",
						((TCHQueryException) e).getErrorMessage());	
			}
			throw new TCHServiceException("BR-04", ((TCHServiceException) e)
					.getErrorMessage());
		}
	}

	/**
	 * Repeats the validation-day check, builds the sale from the reply fields and the cached
	 * entry, calls saleService, then saves the subvention records and drops the terminal's cache
	 * entry.
	 */
	@Override
	public void send(SuperMenuObject input) throws TCHServiceException {
		logger.debug("Getting validation info..");
		ValidationParameter validParams = null;
		if (BrandEmiAdaptorImpl.brandEmiFinalCache.get(input
				.getTerminalSerialNumber()) != null) {

			validParams = BrandEmiAdaptorImpl.brandEmiFinalCache.get(
					input.getTerminalSerialNumber())
					.getValidationParameter();
		}
		if (validParams != null) {
			if ("O".equals(validParams.getValidationType())) {
				Integer noOfDayswithoutValidation = 0;
				Integer noOfDaysForMerchant = Integer.valueOf(validParams
						.getNumberOfDays());
				try {
					noOfDayswithoutValidation = brandDao.getNumberOfDaysWithoutValidation(input);
					logger.debug("Actual days [" + noOfDayswithoutValidation
							+ "]");
					logger.debug("Current days [" + noOfDayswithoutValidation
							+ "]");
					if (noOfDayswithoutValidation > noOfDaysForMerchant) {
						throw new TCHServiceException("BR-14",
								"EXCEED VALIDATION DAYS");
					}
				} catch (TCHQueryException e) {
					throw new TCHServiceException(e.getErrorCode(),
							e.getErrorMessage());
				}
			}
		}

		logger.debug("setting the values in brand emi object");
		// The cached entry must exist, as it is dereferenced straight away; the menu check below
		// only covers an entry with an empty path.
		SuperMenuObject superObj = brandEmiFinalCache.get(input
				.getTerminalSerialNumber());
		Payment paymentBean = new Payment();
		EMIObject emiObj = new EMIObject();
		try {
			logger.debug("Getting value from cache");
			if (superObj.getMenuObject() == null
					|| superObj.getMenuObject().length == 0) {
				throw new TCHServiceException("BR-03", "INVALID SELECTION");
			} else {
				BeanUtils.copyProperties(input, paymentBean);
				logger.debug("input.getIMIENumber() : " + input.getIMIENumber());
				paymentBean.setEmiObject(input.getEmiObject());
				// SKU code and product code are both filled from productDetails[0].
				paymentBean.setSkuCode(superObj.getProductDetails()[0]);
				ProgramObject[] prg = new ProgramObject[1];
				ProgramObject prg1 = new ProgramObject();

				logger.debug("Product code: " + superObj.getProductDetails()[0]);
				paymentBean.setProductCode(superObj.getProductDetails()[0]);

				logger.debug("Program code : " + superObj.getProductDetails()[2]);
				prg1.setProgramCode(superObj
						.getProductDetails()[2]);

				// Manufacturer details are optional here, while getTenureDetails indexes them
				// without a check.
				if (superObj.getManufactureDetails() != null) {
					logger.info("Manufacture code:"
							+ superObj.getManufactureDetails()[0]);
					paymentBean.setManufacturerCode(superObj
							.getManufactureDetails()[0]);
				}

				prg[0] = prg1;
				paymentBean.getEmiObject().setProgramObject(prg);
				paymentBean.getEmiObject().setImieNumber(input.getIMIENumber());
				try {
				paymentBean = saleService.service(paymentBean);
				} finally {
				try{
					if(!Constants.TCH_SUCCESS_RESPONSE.equals(paymentBean.getResponseCode())){
						unblockSerialNumber(input);
					}
				}catch(TCHQueryException | TCHServiceException e){
					logger.error("Could not unblock Serial number.");
				}
				}
			}
		} catch (TCHServiceException e) {
			throw new TCHServiceException(e.getErrorCode(),
					e.getErrorMessage());
		} catch (Exception e) {
			logger.debug("Exception in setting paymentBean", e);
			throw new TCHServiceException("BR-09", "DATA ISSUE");
		}
		logger.info("Copying value in response");
		// Copies the sale result back onto input so the reply carries it.
		BeanUtils.copyProperties(paymentBean, input);
		logger.debug("data print object" + emiObj.toString());
		logger.debug("Saving details in kalkulas table");
		// Must run before the cache entry is removed below, because it reads the menu path, tenure
		// map and validation data from that entry.
		saveBrandEmiDetails(input);
		logger.debug("Clearing cache for : "
				+ input.getTerminalSerialNumber());
		input.setMobileNumber(null);
		input.setIMIENumber(null);
		BrandEmiAdaptorImpl.brandEmiFinalCache
				.remove(input.getTerminalSerialNumber());
		logger.debug("Cache cleared for : "
				+ input.getTerminalSerialNumber());

	}

	/**
	 * Writes one kalkula row for each subvention party whose amount is present (manufacturer, MID,
	 * issuer), reusing one DTO whose fields each block overwrites, and then one serial record.
	 * Expects the cached tenure map to hold an entry for the selected tenure.
	 */
	private void saveBrandEmiDetails(SuperMenuObject input) {
		BrandEMIDTO brandEmiDto = new BrandEMIDTO();
		SuperMenuObject superObj = BrandEmiAdaptorImpl.brandEmiFinalCache
				.get(input.getTerminalSerialNumber());
		// Menu path positions: [1] brand, [2] category, [0] product category, [3] sub-category.
		brandEmiDto.setBrandName(superObj.getMenuObject()[1].getDisplayName());
		brandEmiDto.setCategory(superObj.getMenuObject()[2].getDisplayName());
		brandEmiDto.setCustomerName(superObj.getCustomerName());
		brandEmiDto.setInvoiceNumber(input.getInvoiceNumber());
		brandEmiDto.setMerchantId(input.getMerchantId());
		brandEmiDto.setMobileNumber(superObj.getMobileNumber());
		brandEmiDto.setOrgAmount(input.getOriginalAmount());
		// Days are parsed only when configured; otherwise the DTO keeps its own value for the
		// message.
		if (superObj.getValidationParameter().getNumberOfDays() != null) {
			brandEmiDto.setNumberOfDays(Integer.parseInt(superObj
					.getValidationParameter().getNumberOfDays()));
		}
		brandEmiDto.setProductCategory(superObj.getMenuObject()[0]
				.getDisplayName());
		brandEmiDto.setReferenceValue(input.getReferenceValue());
		brandEmiDto.setSerialNumber(input.getIMIENumber());
		brandEmiDto.setSkuCode(superObj.getSkuCode());
		brandEmiDto.setSubCategory(superObj.getMenuObject()[3].getDisplayName());
		brandEmiDto.setStatus(superObj.getEmiValidateSerial());
		brandEmiDto.setRrn(input.getRetrivalRefNumber());
		brandEmiDto.setSubventionAmt(((TenureObject) superObj.getTenureMap()
				.get(superObj.getTenure())).getSubventionFinalAmt());
		brandEmiDto.setSubventionPercent(((TenureObject) superObj.getTenureMap()
				.get(superObj.getTenure())).getSubventionFinalPer());
		brandEmiDto.setTerminalSerialNumber(input.getTerminalSerialNumber());
		// The manufacturer row is written when either its subvention or its cashback amount is
		// present; the MID and issuer rows check only the subvention amount.
		if (((TenureObject) superObj.getTenureMap().get(superObj.getTenure()))
				.getSubventionAmtMfg() != null
				|| ((TenureObject) superObj.getTenureMap().get(superObj.getTenure()))
						.getCashBackAmtMfg() != null) {
			brandEmiDto.setSubventionType("MANUFACTURE");
			brandEmiDto.setSubventionAmt(((TenureObject) superObj.getTenureMap()
					.get(superObj.getTenure())).getSubventionAmtMfg());
			brandEmiDto.setSubventionPercent(((TenureObject) superObj.getTenureMap()
					.get(superObj.getTenure())).getSubventionPerMfg());
			brandEmiDto.setCashBackAmount(((TenureObject) superObj.getTenureMap()
					.get(superObj.getTenure())).getCashBackAmtMfg());
			brandEmiDto.setCashbackPercent(((TenureObject) superObj.getTenureMap()
					.get(superObj.getTenure())).getCashBackPerMfg());
			String finalMsg = buildMessage(brandEmiDto.getCashbackPercent(),
					brandEmiDto.getCashBackAmount(), brandEmiDto
							.getNumberOfDays());
			brandEmiDto.setMessage(finalMsg);
			kalkulaDao.save(brandEmiDto, kalkulasJdbcTemplate);
		}
		if (((TenureObject) superObj.getTenureMap().get(superObj.getTenure()))
				.getSubventionAmtMID() != null) {
			brandEmiDto.setSubventionType("MID");
			brandEmiDto.setSubventionAmt(((TenureObject) superObj.getTenureMap()
					.get(superObj.getTenure())).getSubventionAmtMID());
			brandEmiDto.setSubventionPercent(((TenureObject) superObj.getTenureMap()
					.get(superObj.getTenure())).getSubventionPerMID());
			brandEmiDto.setCashBackAmount(((TenureObject) superObj.getTenureMap()
					.get(superObj.getTenure())).getCashBackAmtMID());
			brandEmiDto.setCashbackPercent(((TenureObject) superObj.getTenureMap()
					.get(superObj.getTenure())).getCashBackPerMID());
			String finalMsg = buildMessage(brandEmiDto.getCashbackPercent(),
					brandEmiDto.getCashBackAmount(), brandEmiDto
							.getNumberOfDays());
			brandEmiDto.setMessage(finalMsg);
			kalkulaDao.save(brandEmiDto, kalkulasJdbcTemplate);
		}
		if (((TenureObject) superObj.getTenureMap().get(superObj.getTenure()))
				.getSubventionAmtIssuer() != null) {
			brandEmiDto.setSubventionType("ISSUER");
			brandEmiDto.setSubventionAmt(((TenureObject) superObj.getTenureMap()
					.get(superObj.getTenure())).getSubventionAmtIssuer());
			brandEmiDto.setSubventionPercent(((TenureObject) superObj.getTenureMap()
					.get(superObj.getTenure())).getSubventionPerIssuer());
			brandEmiDto.setCashBackAmount(((TenureObject) superObj.getTenureMap()
					.get(superObj.getTenure())).getCashBackAmtIssuer());
			brandEmiDto.setCashbackPercent(((TenureObject) superObj.getTenureMap()
					.get(superObj.getTenure())).getCashBackPerIssuer());
			String finalMsg = buildMessage(brandEmiDto.getCashbackPercent(),
					brandEmiDto.getCashBackAmount(), brandEmiDto
							.getNumberOfDays());
			brandEmiDto.setMessage(finalMsg);
			kalkulaDao.save(brandEmiDto, kalkulasJdbcTemplate);
		}

		// Restores the final totals, which the party rows overwrote, so the serial record stores
		// the overall subvention rather than the last party's.
		brandEmiDto.setSubventionAmt(((TenureObject) superObj.getTenureMap()
				.get(superObj.getTenure())).getSubventionFinalAmt());
		brandEmiDto.setSubventionPercent(((TenureObject) superObj.getTenureMap()
				.get(superObj.getTenure())).getSubventionFinalPer());
		brandEmiSerial.save(brandEmiDto);
	}

	/**
	 * Fills the BRDEMI_1 template, which is split on the pipe (escaped because split takes a
	 * regex) into four text parts with the three values placed between them. Example: "A|B|C|D"
	 * with 5, 100, 30 gives "A5B100C30D". A missing template returns null, and fewer than four
	 * parts throw.
	 */
	private String buildMessage(String cashBackPer, String cashBackAmt,
			int velocityDays) {
		String message = AppConfigMaster.getConfigValue("BRDEMI", "BRDEMI_1");
		String[] value_split = null;
		String finalMsg = null;
		if (message != null) {
			value_split = message.split("\\|");
		}
		if (value_split != null) {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append(value_split[0]);
			strBuilder.append(cashBackPer);
			strBuilder.append(value_split[1]);
			strBuilder.append(cashBackAmt);
			strBuilder.append(value_split[2]);
			strBuilder.append(velocityDays);
			strBuilder.append(value_split[3]);
			finalMsg = strBuilder.toString();
			logger.debug("Final message :" + finalMsg);
		}
		return finalMsg;
	}

	/**
	 * Type "R" needs a selected SKU and blocks the serial now, status "S". Type "O" blocks nothing
	 * and marks status "P". Any other type leaves the status unset.
	 */
	private void validateForSerialNumber(ValidationParameter param,
			SuperMenuObject input, SuperMenuObject superObj)
			throws TCHServiceException, TCHQueryException {
		logger.debug("Validation check flag["
				+ param.getValidationType() + "]");
		BrandEMIDTO emiValidate = setValues(input, param);
		if ("R".equals(param.getValidationType())) {
			if (input.getMenuObject() == null) {
				throw new TCHServiceException("BR-11", "INVALID SKU CODE");
			} else {
				blockSerialNumber(input);
				emiValidate.setStatus("S");
				superObj.setEmiValidateSerial("S");
			}
		} else {
			if ("O".equals(param.getValidationType())) {
				logger.debug("Saving information for brand emi");
				emiValidate.setStatus("P");
				superObj.setEmiValidateSerial("P");
			}
		}
	}

	/**
	 * This method blocks the serial number.
	 * 
	 * @param input
	 *            SuperMenuObject which holds information in order to block
	 *            serial no
	 * @throws TCHServiceException
	 *             exception having error code and error message to return the
	 *             response
	 */
	private void blockSerialNumber(SuperMenuObject input)
			throws TCHServiceException, TCHQueryException {
		String response = null;
		String brandName = null;
		if (brandEmiFinalCache.get(input.getTerminalSerialNumber()) != null) {
			if (brandEmiFinalCache.get(input.getTerminalSerialNumber())
					.getMenuObject() != null) {
				brandName = brandEmiFinalCache
						.get(input.getTerminalSerialNumber()).getMenuObject()[1]
						.getDisplayName().toUpperCase();
			}
		}
		HashMap<String, String> appValue = enquiryDaoImpl
				.getUtilityInfo(brandName);
		try {
			logger.debug("brand name [" + brandName + "]" + "appValue ["
					+ appValue.values()+ "] IMIE ["
					+ input.getIMIENumber() + "] sku code["
					+ input.getMenuObject()[0].getDisplayName()
					+ "product category "
					+ brandEmiFinalCache
							.get(input.getTerminalSerialNumber())
							.getMenuObject()[0].getDisplayName()
							.toUpperCase());
			String valueProductCategory = BrandEmiAdaptorImpl.brdEmiMapping
					.get(brandEmiFinalCache
							.get(input.getTerminalSerialNumber())
							.getMenuObject()[0].getDisplayName()
							.toUpperCase()).toString();
			response = brandEmiservice.blockSerialNumber(brandName, appValue,
					new String[] { input.getIMIENumber(),
							input.getMenuObject()[0].getDisplayName(),valueProductCategory });
			logger.debug("Reponse :" + response);
		} catch (MalformedURLException e) {
			logger.debug("Exception while updating serial number" + e);
			throw new TCHServiceException("BR-12", "INVALID URL");
		}
		if (response != null) {
			if (response.toUpperCase().contains("TRUE")) {
				logger.debug("Serial number [" + input.getIMIENumber()
						+ "] is blocked");
				// Only a confirmed block records validation in brandDao.
				brandDao.validationConfirmMark(input);
			} else if (response.toUpperCase().contains("FALSE")) {
				logger.debug("Serial number [" + input.getIMIENumber()
						+ "] is not blocked");
				// Response code "99" lets getTenureDetails tell a refused block from other errors
				// and unblock in reply.
				throw new TCHServiceException("BR-12", response, "99");
			}
		}
	}

	/**
	 * The offline variant takes brand and SKU from the input set by getEnquiry, sends only IMEI
	 * and SKU, and records no confirmation on success.
	 */
	private void offlineBlockSerialNumber(SuperMenuObject input)
			throws TCHServiceException, TCHQueryException {
		String response = null;
		HashMap<String, String> appValue = enquiryDaoImpl
				.getUtilityInfo(input.getBrandName());
		try {
			logger.debug("brand name [" + input.getBrandName() + "]"
					+ "appValue [" + appValue.values() + "] IMIE ["
					+ input.getIMIENumber() + "] sku code["
					+ input.getSkuCode());
			response = brandEmiservice.blockSerialNumber(input.getBrandName(), appValue,
					new String[] { input.getIMIENumber(), input.getSkuCode() });
			logger.debug("Reponse :" + response);
		} catch (MalformedURLException e) {
			logger.debug("Exception while updating serial number" + e);
			throw new TCHServiceException("BR-12", "INVALID URL");
		}
		if (response != null) {
			if (response.toUpperCase().contains("TRUE")) {
				logger.debug("Serial number [" + input.getIMIENumber()
						+ "] is blocked");
			} else if (response.toUpperCase().contains("FALSE")) {
				logger.debug("Serial number [" + input.getIMIENumber()
						+ "] is not blocked");
				throw new TCHServiceException("BR-12", response,"99");
			}
		}
	}
	/**
	 * This method unblocks the serial number.
	 * 
	 * @param input
	 *            SuperMenuObject which holds information in order to unblock
	 *            serial no
	 * @throws TCHServiceException
	 *             exception having error code and error message to return the
	 *             response
	 */
	public void unblockSerialNumber(SuperMenuObject input)
			throws TCHServiceException, TCHQueryException {
		String response = null;
		String brandName = null;
		if (brandEmiFinalCache.get(input.getTerminalSerialNumber()) != null) {
			brandName = brandEmiFinalCache
					.get(input.getTerminalSerialNumber()).getMenuObject()[1]
					.getDisplayName().toUpperCase();
		}
		HashMap<String, String> appValue = enquiryDaoImpl
				.getUtilityInfo(brandName);
		try {
			logger.debug("brand name [" + brandName + "]" + "appValue ["
					+ appValue.values() + "] IMIE ["
					+ input.getIMIENumber() + "] sku code["
					+ input.getMenuObject()[0].getDisplayName()
					+ "product category "
					+ brandEmiFinalCache
							.get(input.getTerminalSerialNumber())
							.getMenuObject()[0].getDisplayName()
							.toUpperCase());
			String valueProductCategory = BrandEmiAdaptorImpl.brdEmiMapping
					.get(brandEmiFinalCache
							.get(input.getTerminalSerialNumber())
							.getMenuObject()[0].getDisplayName()
							.toUpperCase()).toString();
			response = brandEmiservice.unblockSerialNumber(brandName, appValue,
					new String[] { input.getIMIENumber(), "",valueProductCategory });
			logger.debug("Reponse :" + response);
		} catch (MalformedURLException e) {
			logger.debug("Exception while updating serial number" + e);
			throw new TCHServiceException("BR-12", "INVALID URL");
		}catch(Exception e){
			logger.debug("Exception while updating serial number" + e);
			throw new TCHServiceException("BR-13", "INTERNAL ERROR");
		}
		if (response != null) {
			if (response.toUpperCase().contains("TRUE")) {
				logger.debug("Serial number [" + input.getIMIENumber()
						+ "] is blocked");
			} else if (response.toUpperCase().contains("FALSE")) {
				logger.debug("Serial number [" + input.getIMIENumber()
						+ "] is not blocked");
				throw new TCHServiceException("BR-12", response);
			}
		}
	}
	/**
	 * Looks up the stored EMI record instead of the cache. Only when exactly one row matches is
	 * the unblock sent; zero or several rows send nothing and return quietly.
	 */
	public void unblockSerialNumberNonCache(SuperMenuObject input)
			throws TCHServiceException, TCHQueryException {
		String response = null;
		List<Map<String,Object>> emiDetails=brandEmiSerial.getEmiDetails(input);
		SkuObject skuObj=null;
		if(emiDetails!=null && ! emiDetails.isEmpty()){
			if(emiDetails.size()==1){
				Map<String, Object> row=emiDetails.get(0);
				skuObj=new SkuObject();
				skuObj.setSkucode((String)row.get("B_SKU_CODE"));
				skuObj.setBrandName((String)row.get("B_BRAND_NAME"));
				skuObj.setProductCategory((String)row.get("B_PROUCT_CATEGORY"));
			}else {
				logger.debug("Row size is [ "+emiDetails.size()+" ]");
			}
		}
		try {
			if(null !=skuObj){
				String brandName=skuObj.getBrandName().toUpperCase();
				String productCategory=skuObj.getProductCategory().toUpperCase();
				HashMap<String, String> appValue = enquiryDaoImpl.getUtilityInfo(brandName);
				logger.debug("brand name [" + brandName + "]" + "appValue ["
						+ appValue.values() + "] IMIE ["
						+ input.getIMIENumber() + "] sku code["
						+ skuObj.getSkucode()
						+ "product category "
						+ productCategory);
				String valueProductCategory = BrandEmiAdaptorImpl.brdEmiMapping.get(productCategory).toString();
				response = brandEmiservice.unblockSerialNumber(brandName, appValue,
						new String[] { input.getIMIENumber(), "",valueProductCategory });
				logger.debug("Reponse :" + response);
			}
		} catch (MalformedURLException e) {
			logger.debug("Exception while updating serial number" + e);
			throw new TCHServiceException("BR-12", "INVALID URL");
		}catch(Exception e){
			logger.debug("Exception while updating serial number", e);
			throw new TCHServiceException("BR-13", "INTERNAL ERROR");
		}
		if (response != null) {
			if (response.toUpperCase().contains("TRUE")) {
				logger.debug("Serial number [" + input.getIMIENumber()
						+ "] is blocked");
			} else if (response.toUpperCase().contains("FALSE")) {
				logger.debug("Serial number [" + input.getIMIENumber()
						+ "] is not blocked");
				throw new TCHServiceException("BR-12", response);
			}
		}
	}
	
	/**
	 * The offline enquiry takes two calls per terminal. Without SKU codes it loads the stored
	 * record, keeps it in offlineEnq and returns it. With SKU codes it needs an IMEI, switches to
	 * the kept record, builds the print lines, and blocks the serial. Query errors give BR-15.
	 */
	@Override
	public SuperMenuObject getEnquiry(SuperMenuObject input) throws TCHServiceException {
		try{
			logger.debug("In Get Enquiry Method");
			if(input.getSkuCodes()==null){
				input=brandEmiSerial.getEmiSerialValidateData(input);
				offlineEnq.put(input.getTerminalSerialNumber(), input);
			}else{
				if(input.getIMIENumber()==null||input.getIMIENumber().isEmpty()){
					throw new TCHServiceException("BR-16","INVALID INPUT");
				}
				String imeiNo=input.getIMIENumber();
				logger.debug("Blocking serial number");
				
				// From here input is the stored record, so the SKU codes looped over below are the
				// record's own, not the request's; only the IMEI is carried across.
				input=offlineEnq.get(input.getTerminalSerialNumber());
				if(input==null){
					throw new TCHServiceException("BR-15", "RECORD NOT FOUND");
				}
				input.setIMIENumber(imeiNo);
				Set<DataPrintObject> listPrntObj=new HashSet<>();
				DataPrintObject prtObj=null;
				for(SkuObject sku:input.getSkuCodes()){
					// Every entry whose code equals the first entry's code adds print lines, and
					// brand and SKU end up taken from the last such entry.
					if(sku.getSkucode().equals(input.getSkuCodes()[0].getSkucode())){
						prtObj=new DataPrintObject();
						prtObj.setPrintLabel("Brand Name :");
						prtObj.setPrintVal(sku.getBrandName());
						listPrntObj.add(prtObj);
						prtObj=new DataPrintObject();
						prtObj.setPrintLabel("Sku Code :");
						prtObj.setPrintVal(sku.getSkucode());
						listPrntObj.add(prtObj);
						prtObj=new DataPrintObject();
						prtObj.setPrintLabel("Product category");
						prtObj.setPrintVal(sku.getProductCategory());
						listPrntObj.add(prtObj);
						prtObj=new DataPrintObject();
						prtObj.setPrintLabel("Category :");
						prtObj.setPrintVal(sku.getCategory());
						listPrntObj.add(prtObj);
						prtObj=new DataPrintObject();
						prtObj.setPrintLabel("Merchant Invoice number:");
						prtObj.setPrintVal(input.getReferenceValue());
						listPrntObj.add(prtObj);
						prtObj=new DataPrintObject();
						prtObj.setPrintLabel("IMEI number:");
						prtObj.setPrintVal(imeiNo);
						listPrntObj.add(prtObj);
						input.setBrandName(sku.getBrandName());
						input.setSkuCode(sku.getSkucode());
					}
				}
				logger.debug("Sku code selected :"+input.getSkuCode());
				logger.debug("brand name :"+input.getBrandName());
				offlineBlockSerialNumber(input);
				if(listPrntObj!=null){
					logger.debug("Value for list :"+ listPrntObj.size());
					input.setDataPrintObject(listPrntObj.toArray(new DataPrintObject[listPrntObj.size()]));
				}
				
			}
		}catch(TCHQueryException e){
			throw new TCHServiceException("BR-15", "RECORD NOT FOUND");
		}
		return input;
	}
}
