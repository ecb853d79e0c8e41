package com.alremex.tch.model;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.Id;
import com.alremex.tch.annotation.Table;

/**
 * An SBI MOPS payment by its CRN, as the service quoted it and the status sent back.
 */
@Table(name = "TCH_MPOS")
public class MposDTO {

	@Id
	@Column(name = "M_CRN")
	private String crn;

	@Column(name = "M_AMOUNT")
	private String amount;

	@Column(name = "M_CUSTOMER_NAME")
	private String customerName;

	@Column(name = "M_RRN")
	private String rrn;

	@Column(name = "M_STATUS")
	private String status;

	public void setCrn(String crn) {
		this.crn = crn;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
