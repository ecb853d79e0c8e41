/*
 * Drives a railway ticket payment exchange through a per-terminal cache keyed by terminal serial
 * number. getAmount sends a sale enquiry and rejects a CPG transaction id the DAO reports as
 * already used. Otherwise it sets the amount and receipt lines on the payment, caches the
 * transaction ids and saves an ENQUIRY row. updateStatus builds a sale confirmation from the
 * payment and the cached entry, sends it, records the result as SALECOMPLETE and removes the entry
 * whether the call succeeds or fails. voidTransaction sends a void for an earlier CPG transaction
 * id and records it as VOID. Amounts on the payment are in hundredths, while the service gets them
 * with two decimal places.
 */
package com.alremex.tch.externalentityImpl;

import com.alremex.tch.bean.BillingObj;
import com.alremex.tch.bean.Payment;
import com.alremex.tch.bridge.ExternalEntityBridge;
import com.alremex.tch.bridge.ExternlaEntityInterface;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.irctc.exception.IRCTCException;
import com.alremex.tch.irctc.service.IrctcSaleConfirmSerivceImpl;
import com.alremex.tch.irctc.service.IrctcSaleEnqServiceImpl;
import com.alremex.tch.irctc.service.IrctcVoidServiceImpl;
import com.alremex.tch.model.IrctcDTO;
import com.tch.irctc.model.IrctcCacheObject;
import com.tch.irctc.model.SaleConfirm;
import com.tch.irctc.model.SaleEnquiry;
import com.tch.irctc.model.VoidTxn;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Registered as irctcBridgeService; irctcCache, irctcDao, HUNDRED_VAL, getUtilityInfo and
 * getMidTids come from ExternalEntityBridge.
 */
@Service("irctcBridgeService")
public class IrctcBridgeServiceImpl extends ExternalEntityBridge implements ExternlaEntityInterface<Payment> {

	private static Logger logger = LoggerFactory.getLogger(IrctcBridgeServiceImpl.class);

	@Override
	public Payment updateStatus(Payment input) throws TCHServiceException {

		logger.debug("inside codition for IRCTC");
		try {
			// Merchant id is element 0 and terminal id element 1 of the lookup result, as in the
			// other methods here.
			String[] arr = getMidTids(input.getTerminalSerialNumber(), null);
			input.setMerchantId(arr[0]);
			input.setTerminalId(arr[1]);
		} catch (TCHQueryException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		// Null when no entry exists for this terminal; the confirmation is then sent without card,
		// invoice, batch or auth fields.
		IrctcCacheObject cacheObject = irctcCache.get(input.getTerminalSerialNumber());
		SaleConfirm saleConfirm = new SaleConfirm();
		if (cacheObject != null) {
			saleConfirm.setCardProvider(cacheObject.getCardLabel());
			saleConfirm.setCardType(cacheObject.getCardType());
			saleConfirm.setInvoiceNumber(cacheObject.getInvoiceNumber());
			saleConfirm.setCardDigit(cacheObject.getLast4Digit());
			saleConfirm.setBankCode("SB");
			saleConfirm.setCpgTxnId(cacheObject.getCpgTxnId());
			saleConfirm.setAppTxnId(cacheObject.getTxnId());
			saleConfirm.setAuthCode(cacheObject.getAuthCode());
			// The batch number is parsed and zero-padded to six digits, e.g. "42" becomes
			// "000042"; a non-numeric value throws NumberFormatException.
			saleConfirm.setBatchNo(String.format("%06d", Integer.valueOf(cacheObject.getBatchNumber())));
			logger.debug("cacheObject.getCardType()  :" + cacheObject.getCardType());
			// Replaces the card type set above, defaulting to "D" when the cache has none.
			saleConfirm.setCardType(cacheObject.getCardType() != null ? cacheObject.getCardType() : "D");
			saleConfirm.setPinStatus(cacheObject.getPinStatus());
		} 
		saleConfirm.setPosMID(input.getMerchantId());
		if (cacheObject != null) {
			// Stored on the cached object so the DTO below reads the POS MID back from it.
			cacheObject.setPosMID(saleConfirm.getPosMID());
		}
		saleConfirm.setTid(input.getTerminalId());
		saleConfirm.setAssetSrNo(input.getTerminalSerialNumber());
		saleConfirm.setServiceProvider("WL");

		// get current date time with Date()
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String datevalue = sdf.format(new Date());
		saleConfirm.setTimeStamp(datevalue);
 
		// Hundredths to major units, keeping trailing zeros: "15050" becomes "150.50" and "15000"
		// becomes "150.00".
		String amount = new BigDecimal(input.getOriginalAmount()).movePointLeft(2).toPlainString();
		logger.debug("amount passed :" + amount);
		saleConfirm.setAmount(amount);
		logger.debug("Original ref value");
		// The reference is cut to 21 characters on the payment itself, e.g.
		// "0601201814493401234561231" becomes "060120181449340123456", and it replaces the cached
		// CPG transaction id.
		if (input.getReferenceValue().length() > 21)
			input.setReferenceValue(input.getReferenceValue().substring(0, 21));
		saleConfirm.setCpgTxnId(input.getReferenceValue());
		saleConfirm.setRrn(input.getRetrivalRefNumber());

		IrctcSaleConfirmSerivceImpl saleCon = new IrctcSaleConfirmSerivceImpl();
		IrctcDTO irctcDto = new IrctcDTO();
		try {
			// The returned confirmation carries the status, codes and message that are copied into
			// the DTO and onto the payment.
			saleConfirm = saleCon.cosumeWS(getUtilityInfo(input), saleConfirm);
			irctcDto.setTid(input.getTerminalId());
			irctcDto.setAsstSrNo(input.getTerminalSerialNumber());
			irctcDto.setServiceProvider("WL");
			irctcDto.setAmount(input.getOriginalAmount());
			if (cacheObject != null) {
				irctcDto.setInvoiceNo(cacheObject.getInvoiceNumber());
				irctcDto.setCardigit(cacheObject.getLast4Digit());
				irctcDto.setCardProvider(cacheObject.getCardLabel());
				irctcDto.setCardType(cacheObject.getCardType() != null ? cacheObject.getCardType() : "D");
				irctcDto.setPosMID(cacheObject.getPosMID());
				irctcDto.setAuthCode(cacheObject.getAuthCode());
				irctcDto.setPinStatus(cacheObject.getPinStatus());
				irctcDto.setBatchNo(String.format("%06d", Integer.valueOf(cacheObject.getBatchNumber())));
			}
			irctcDto.setRrn(input.getRetrivalRefNumber());
			irctcDto.setTimeStamp(datevalue);
			irctcDto.setReqType("SALECOMPLETE");
			irctcDto.setStatus(saleConfirm.getStatus());
			irctcDto.setAppTxnId(saleConfirm.getAppTxnId());
			irctcDto.setCpgTxnId(saleConfirm.getCpgTxnId());
			irctcDto.setStnCode(saleConfirm.getStnCode());
			irctcDto.setDivCode(saleConfirm.getDivCode());
			irctcDto.setZoneCode(saleConfirm.getZoneCode());
			irctcDto.setRlyTid(saleConfirm.getRlyTID());
			irctcDto.setClientAppCode(saleConfirm.getClientAppCode());
			irctcDto.setMessage(saleConfirm.getMessage());
			input.setStatus(saleConfirm.getStatus());
			// Both the transaction row and the payment row are updated from the same DTO.
			irctcDao.updateInfo(irctcDto);
			irctcDao.updatepaymentDto(irctcDto);

		} catch (IRCTCException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		} finally {
			logger.debug("Clearing cache...");
			// Runs on success and on any exception, so a repeated updateStatus for this terminal
			// proceeds without cached data.
			irctcCache.remove(input.getTerminalSerialNumber());
		}
		return input;
	}

	@Override
	public Payment getAmount(Payment input) throws TCHServiceException {
		logger.debug("inside codition for IRCTC");
		try {
			String[] arr = getMidTids(input.getTerminalSerialNumber(), null);
			input.setMerchantId(arr[0]);
			input.setTerminalId(arr[1]);
		} catch (TCHQueryException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		logger.debug("Merchant id :[" + input.getMerchantId() + "]");
		logger.debug("Terminal id :[" + input.getTerminalId() + "]");
		SaleEnquiry saleEnquiry = new SaleEnquiry();
		saleEnquiry.setTid(input.getTerminalId());
		saleEnquiry.setAssetSrNo(input.getTerminalSerialNumber());
		saleEnquiry.setServiceProvider("WL");
		saleEnquiry.setBankCode("SB");
		
		// Get the current date time with Date()
	       SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
	       String date = sdf.format(new Date());
		
		saleEnquiry.setTimeStamp(date);
		IrctcSaleEnqServiceImpl saleEnq = new IrctcSaleEnqServiceImpl();
		IrctcDTO irctcDto = new IrctcDTO();
		try {
			logger.debug("Sending request to service");
			// The enquiry response replaces the request object, and its CPG transaction id becomes
			// the payment's reference.
			saleEnquiry = saleEnq.cosumeWS(getUtilityInfo(input), saleEnquiry);
			// Must be set before isTxnIdUnused, which reads it from input. The flow goes on
			// only when that call returns true; otherwise IR-04 is thrown.
			input.setReferenceValue(saleEnquiry.getCpgTxnId());
			if(irctcDao.isTxnIdUnused(input)) {
				IrctcCacheObject cacheObject = new IrctcCacheObject(); 
				irctcDto.setTid(saleEnquiry.getTid());
				irctcDto.setMid(input.getMerchantId());
				irctcDto.setAsstSrNo(input.getTerminalSerialNumber());
				irctcDto.setStatus(saleEnquiry.getStatus());
				irctcDto.setServiceProvider("WL");
				irctcDto.setTimeStamp(date);
				irctcDto.setAppTxnId(saleEnquiry.getAppTxnId());
				irctcDto.setCpgTxnId(saleEnquiry.getCpgTxnId());
				irctcDto.setReqType("ENQUIRY");
				// Converts the enquiry amount to hundredths; stripTrailingZeros with toPlainString
				// drops a zero fraction the multiplication leaves, e.g. 15050.00 becomes "15050".
				String amount = new BigDecimal(saleEnquiry.getAmount()).multiply(HUNDRED_VAL).stripTrailingZeros().toPlainString();
				logger.debug("amount passed :" + amount);
				irctcDto.setAmount(amount);
				input.setOriginalAmount(amount);
				List<BillingObj> lstBillingIrctc = new ArrayList<BillingObj>();
				BillingObj irctcBlg = new BillingObj();
				irctcBlg.setLabelName(getUtilityInfo(input).get("IRCTC_LABEL1"));
				irctcBlg.setLabelValue(saleEnquiry.getAppTxnId());
				lstBillingIrctc.add(irctcBlg);
				irctcBlg = new BillingObj();
				irctcBlg.setLabelName(getUtilityInfo(input).get("IRCTC_LABEL2"));
				// The receipt shows the enquiry amount as received, not the converted value.
				irctcBlg.setLabelValue(saleEnquiry.getAmount());
				lstBillingIrctc.add(irctcBlg);
				input.setBillingObject(lstBillingIrctc.toArray(new BillingObj[lstBillingIrctc.size()]));
				cacheObject.setAmount(amount);
				cacheObject.setTerminalSerialNumber(input.getTerminalSerialNumber());
				cacheObject.setTxnId(saleEnquiry.getAppTxnId());
				cacheObject.setCpgTxnId(saleEnquiry.getCpgTxnId());
				// The entry replaces any earlier entry for the same terminal serial, and
				// updateStatus reads it back.
				irctcCache.put(input.getTerminalSerialNumber(), cacheObject);
				irctcDao.save(irctcDto);
				} else {
					// Thrown inside the try, so the catch below also clears the cache before
					// converting it.
					throw new IRCTCException("IR-04","TXN ID ALREADY USED");
				}
		} catch (IRCTCException e) {
			// Removes any entry for this terminal, including one left by an earlier successful
			// enquiry.
			irctcCache.remove(input.getTerminalSerialNumber());
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		return input;
	}
	
	/**
	 * Standalone check that prints the 21-character truncation used in updateStatus and a
	 * yyyyMMddHHmmss timestamp.
	 */
	public static void main(String[] args) throws TCHServiceException {
		String str = "0601201814493401234561231";
		System.out.println(str.substring(0, 21));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	    String date = sdf.format(new Date());
	    System.out.println(date);
 
	}
	
	/**
	 * An IRCTCException becomes a TCHServiceException, and any other exception is logged and
	 * becomes A-001.
	 */
	public void voidTransaction(Payment input) throws TCHServiceException {
		try {
			String[] arr = getMidTids(input.getTerminalSerialNumber(), null);
			input.setMerchantId(arr[0]);
			input.setTerminalId(arr[1]);
		} catch (TCHQueryException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		logger.debug("Merchant id :[" + input.getMerchantId() + "]");
		logger.debug("Terminal id :[" + input.getTerminalId() + "]");
		IrctcVoidServiceImpl voidService = new IrctcVoidServiceImpl();
		try { 
			VoidTxn voidTxn = new VoidTxn();
			// Hundredths to major units with two decimals, as in updateStatus.
			voidTxn.setAmount(new BigDecimal(input.getOriginalAmount()).movePointLeft(2).toPlainString());
			voidTxn.setAssetSrNo(input.getTerminalSerialNumber());
			voidTxn.setTid(input.getTerminalId());
			// The app transaction id is looked up by the IRCTC reference value, which is also sent
			// as the CPG transaction id.
			voidTxn.setAppTxnId(irctcDao.getApptxnId(input.getIrctcRefValue()));
			voidTxn.setCpgTxnId(input.getIrctcRefValue());
			voidService.cosumeWS(getUtilityInfo(input), voidTxn);
			IrctcDTO dto = new IrctcDTO();
			dto.setAppTxnId(voidTxn.getAppTxnId());
			dto.setCpgTxnId(voidTxn.getCpgTxnId());
			dto.setReqType("VOID");
			dto.setMessage(voidTxn.getMessage());
			// Records the void against the app and CPG transaction ids with request type VOID.
			irctcDao.updateInfo(dto);
		} catch (IRCTCException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		} catch (Exception e) {
			logger.debug("Exception occured...",e);
			throw new TCHServiceException("A-001", "FAILURE");
		}
	}
}
