/*
 * getBean builds the MOPSBean for both calls: it looks up the terminal's MID and TID, stores them
 * on the payment, and takes the URL from the utility info. getAmount then saves a new mopDao row
 * with CRN, amount and customer name. updateStatus updates with a DTO holding only CRN, RRN and
 * status. SbiMopsException and query failures become TCHServiceException with the same code and
 * text.
 */
package com.alremex.tch.externalentityImpl;

import com.alremex.tch.bean.BillingObj;
import com.alremex.tch.bean.Payment;
import com.alremex.tch.bridge.ExternalEntityBridge;
import com.alremex.tch.bridge.ExternlaEntityInterface;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.MposDTO;
import com.alremex.tch.mpos.bean.MOPSBean;
import com.alremex.tch.mpos.bean.MOPSResponse;
import com.alremex.tch.mpos.exception.SbiMopsException;

import java.math.BigDecimal;

import org.springframework.stereotype.Service;

/**
 * SBI MOPS bridge, by the CRN in the reference value. getAmount quotes the CRN and saves its row;
 * updateStatus reports the sale's response code and RRN and records the answer.
 */
@Service("mopsBridgeImpl")
public class MopsBridgeServiceImpl extends ExternalEntityBridge implements ExternlaEntityInterface<Payment> {

	@Override
	public Payment getAmount(Payment input) throws TCHServiceException {
		try {
			// The payment's current amount goes along with the bean and is then replaced by the
			// service's amount.
			MOPSResponse response = mopService.getAmount(getBean(input), input.getOriginalAmount());
			// The service amount is in rupees and the terminal uses paise.
			input.setOriginalAmount(new BigDecimal(response.getAmount()).movePointRight(2).toPlainString());
			BillingObj crn = new BillingObj();
			// MOPS_LABEL1 names the CRN line and MOPS_LABEL2 the customer-name line, in that order
			// in the billing array.
			crn.setLabelName(getUtilityInfo(input).get("MOPS_LABEL1"));
			crn.setLabelValue(response.getCrn());
			BillingObj name = new BillingObj();
			name.setLabelName(getUtilityInfo(input).get("MOPS_LABEL2"));
			name.setLabelValue(response.getCustomerName());
			input.setBillingObject(new BillingObj[] { crn, name });
			MposDTO dto = new MposDTO();
			dto.setCrn(response.getCrn());
			// The saved amount is the converted one, in paise.
			dto.setAmount(input.getOriginalAmount());
			dto.setCustomerName(response.getCustomerName());
			mopDao.save(dto);
		} catch (SbiMopsException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		return input;
	}

	@Override
	public Payment updateStatus(Payment input) throws TCHServiceException {
		MOPSBean bean = getBean(input);
		// The status report needs the sale's RRN on the bean, which the bean built for getAmount
		// does not carry.
		bean.setRrn(input.getRetrivalRefNumber());
		try {
			// The payment's response code is what gets reported; the status the service answers
			// with is what gets stored.
			MOPSResponse response = mopService.updateStatus(bean, input.getResponseCode());
			MposDTO dto = new MposDTO();
			// The reference value is the CRN, the same value getBean puts on the bean.
			dto.setCrn(input.getReferenceValue());
			dto.setRrn(input.getRetrivalRefNumber());
			dto.setStatus(response.getStatus());
			mopDao.update(dto);
		} catch (SbiMopsException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		return input;
	}

	private MOPSBean getBean(Payment input) throws TCHServiceException {
		try {
			// Index 0 is taken as the MID and index 1 as the TID; both overwrite whatever the
			// payment held.
			String[] arr = getMidTids(input.getTerminalSerialNumber(), null);
			input.setMerchantId(arr[0]);
			input.setTerminalId(arr[1]);
		} catch (TCHQueryException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		MOPSBean bean = new MOPSBean();
		// The URL comes from the utility info's URL entry.
		bean.setUrl(getUtilityInfo(input).get("URL"));
		bean.setCrn(input.getReferenceValue());
		bean.setMid(input.getMerchantId());
		bean.setTid(input.getTerminalId());
		return bean;
	}
}
