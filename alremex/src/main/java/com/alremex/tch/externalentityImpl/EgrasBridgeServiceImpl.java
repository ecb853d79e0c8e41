/*
 * Connects payments to the EGRAS service and keeps a report row for each through the inherited
 * egrasAdaptor and egrasdao. getAmount looks up a GRN at the configured EGRAS URL, saves its
 * amount and remitter, and fills the payment with the amount in cents and two billing labels.
 * updateStatus reports the payment as paid, records an acknowledgement and updates the report row.
 * After a successful update it also fetches extra account and amount fields and copies the
 * recognised ones into that row.
 */
package com.alremex.tch.externalentityImpl;

import com.alremex.tch.bean.BillingObj;
import com.alremex.tch.bean.Payment;
import com.alremex.tch.bridge.ExternalEntityBridge;
import com.alremex.tch.bridge.ExternlaEntityInterface;
import com.alremex.tch.constant.ExternalEntityConstants;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.EgrassReportDTO;
import com.alremex.tch.util.AppConfigMaster;
import com.egras.entity.SaveStatus;
import com.egras.exception.EGRASServiceException;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.tempuri.BankStatus_info;
import org.tempuri.Pos_data;

@Service("egrasBridge")
public class EgrasBridgeServiceImpl extends ExternalEntityBridge implements
		ExternlaEntityInterface<Payment> {

	private static Logger logger = LoggerFactory.getLogger(EgrasBridgeServiceImpl.class);

	@Override
	public Payment updateStatus(Payment input) throws TCHServiceException {
		EgrassReportDTO egrasReportDTO = new EgrassReportDTO();
		String status="";
		BankStatus_info info = null;
		SaveStatus saveStatus = new SaveStatus();
		try {
			saveStatus.setBankCode(ExternalEntityConstants.BANKCODE);
			saveStatus.setUserId("<EGRAS_USER_ID>");
			saveStatus.setPassword("<EGRAS_PASSWORD>");
			saveStatus.setGrn(input.getReferenceValue());
			// The payment amount is in cents and is sent as whole units with the fraction dropped,
			// so "12345" becomes 123.45 and then "123".
			saveStatus.setPaid_Amount(String.valueOf(new BigDecimal(input.getOriginalAmount()).movePointLeft(2).intValue()));
			saveStatus.setCIN(input.getRetrivalRefNumber());
			saveStatus.setBankRefNumber(input.getRetrivalRefNumber());
			saveStatus.setTran_Status("S");
			SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
			SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
			try {
				// Converts the payment date from yyMMdd to dd-MM-yyyy; if parsing fails it is only
				// logged, the paid date is left unset and processing continues.
				saveStatus.setPaidDate(sdf1.format(sdf.parse(input.getDate())));
			} catch (ParseException e1) {
				logger.debug("Exception in parsing :",e1);
			}
			// Save Egras Report DTO details
			egrasReportDTO.setGrn(input.getReferenceValue());
			// The converted paid date is used for both the processing date and the fund-received
			// date.
			egrasReportDTO.setDateOfProcessing(saveStatus.getPaidDate());
			egrasReportDTO.setFundReceivedDate(saveStatus.getPaidDate());
			egrasReportDTO.setPosReference(saveStatus.getCIN());
			sdf = null;
			sdf1 = null;
			try {
					info = egrasAdaptor.updateStatus(saveStatus,AppConfigMaster.getConfigValue("EGRAS", "URL"));
					// A null reply leaves status empty, so the finally block marks the report "U"
					// without throwing.
					if (info != null) {
						if (!"successfull".equals(info.getSuccess())) {
							// Only the exact text "successfull" counts as success; this exception
							// is not caught by the RemoteException handler below, so it propagates
							// with status still empty.
							throw new TCHServiceException("EG-04", info.getError()+ "|" + info.getSuccess());
						} else {
							status="SUCCESS";
						}
					}
			} catch (RemoteException e) {
				logger.debug("Exception ",e);
				throw new TCHServiceException("EG-03", "INTERNAL ERROR");
			}
		} catch(EGRASServiceException e){
			// FAIL and an empty status are treated alike below: both mark the report "U".
			status = "FAIL";
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage(),e.getResponseCode());
		}finally {
			// Runs on every path, including thrown exceptions, so the acknowledgement and report
			// update always follow the call; an exception thrown here replaces any exception
			// already propagating.
			saveEnqAck(input, status);
			if ("SUCCESS".equals(status)) {
				// Non trasory details
				logger.debug("GRN [" + input.getReferenceValue() + "]");
				logger.debug("RRN [" + input.getRetrivalRefNumber() + "]");
				logger.debug("Amount [" + input.getOriginalAmount() + "]");
				logger.debug("paid Date [" + saveStatus.getPaidDate() + "]");
				try {
					Map<String,String> result = egrasAdaptor.getNontrasoryInfo(
							input.getReferenceValue(),
							input.getRetrivalRefNumber(), 
							input.getOriginalAmount(),
							saveStatus.getPaidDate(), 'S',AppConfigMaster.getConfigValue("EGRAS", "URL"));
					// Keys that getMappingDTO does not know are skipped without notice.
					for(String str:result.keySet()){
						getMappingDTO(egrasReportDTO,result,str);
					}
				} catch (NumberFormatException | RemoteException e) {
					// A failure here is only logged, and the report is still marked "P".
					logger.debug("Exception while invoking non trasory service :",e);
				}
				egrasReportDTO.setStatus("P");
			} else {
				egrasReportDTO.setStatus("U");
			}
			egrasdao.update(egrasReportDTO);
		}
		return input;	
	}

	@Override
	public Payment getAmount(Payment input) throws TCHServiceException {
		// Save DTO Details
		EgrassReportDTO egrasReportDTO = new EgrassReportDTO();
		Pos_data posData = null;
		try {
			posData = egrasAdaptor.getGRN(input.getReferenceValue(),AppConfigMaster.getConfigValue("EGRAS", "URL"));
			// Requires the exact status "Success", a different text from the one updateStatus
			// checks.
			if (!"Success".equals(posData.getStatus())) {
				throw new TCHServiceException("EG-04", posData.getStatus());
			}
			// Converts the returned amount to cents, so "123.45" becomes "12345"; toPlainString
			// avoids exponent notation.
			egrasReportDTO.setAmount(new BigDecimal(posData.getAmount()).movePointRight(2).toPlainString());
			egrasReportDTO.setGrn(posData.getGrn());
			egrasReportDTO.setRemitterName(posData.getName());
			// The row is saved before the payment is changed, so a failure up to here leaves the
			// input untouched.
			egrasdao.save(egrasReportDTO);
		} catch(RemoteException e2){
			logger.debug("Exception in get amount",e2);
			throw new TCHServiceException("EG-03", "INTERNAL ERROR");
		}
		// Reached only without an exception, so posData is set by then.
		input.setReferenceValue(posData.getGrn());
		// Convert to cents
		input.setOriginalAmount(new BigDecimal(posData.getAmount()).movePointRight(2).toPlainString());
		// Billing Details
		List<BillingObj> lstBillingEgras = new ArrayList<BillingObj>();
		BillingObj eGrasBlg = new BillingObj();
		// The GRN comes first and the remitter name second, each with its label from the EGRAS
		// configuration.
		eGrasBlg.setLabelName(AppConfigMaster.getConfigValue("EGRAS", "EGRAS_LABEL1"));
		eGrasBlg.setLabelValue(posData.getGrn());
		lstBillingEgras.add(eGrasBlg);
		eGrasBlg = new BillingObj();
		eGrasBlg.setLabelName(AppConfigMaster.getConfigValue("EGRAS", "EGRAS_LABEL2"));
		eGrasBlg.setLabelValue(posData.getName());
		lstBillingEgras.add(eGrasBlg);
		input.setBillingObject(lstBillingEgras.toArray(new BillingObj[lstBillingEgras.size()]));
		return input;
	}

	private void getMappingDTO(EgrassReportDTO egrasDTO,Map<String,String> map,String key) {
		// Matching is exact and case-sensitive; only these ten keys are copied.
		switch(key){
		case "ACCOUNT6": egrasDTO.setAccount_6(map.get(key));break;
		case "ACCOUNT7": egrasDTO.setAccount_7(map.get(key));break;
		case "ACCOUNT8": egrasDTO.setAccount_8(map.get(key));break;
		case "ACCOUNT9": egrasDTO.setAccount_9(map.get(key));break;
		case "ACCOUNT10": egrasDTO.setAccount_10(map.get(key));break;
		case "AMOUNT10": egrasDTO.setAmount_10(map.get(key));break;
		case "AMOUNT6": egrasDTO.setAmount_6(map.get(key));break;
		case "AMOUNT7": egrasDTO.setAmount_7(map.get(key));break;
		case "AMOUNT8": egrasDTO.setAmount_8(map.get(key));break;
		case "AMOUNT9": egrasDTO.setAmount_9(map.get(key));break;
		}
	}
}
