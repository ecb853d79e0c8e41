package com.alremex.tch.bean;

/**
 * The settlement summary of the batch of a terminal.
 */
public class SummaryReport {

	private transient String settlementSummary;

	public String getSettlementSummary() {
		return settlementSummary;
	}

	public void setSettlementSummary(String settlementSummary) {
		this.settlementSummary = settlementSummary;
	}
}
