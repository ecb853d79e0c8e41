/*
 * Gathers per-label totals and overall sale and refund figures into one Gson-serialized report,
 * identified by terminal serial number and batch number. Callers supply the totals list and the
 * two count and amount pairs; the class sums nothing itself. Counts and amounts are longs and read
 * as 0 when absent from the JSON.
 */
package com.alremex.tch.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The settlement summary of the batch of a terminal: the batch's totals by card label and
 * transaction type, and its sale and refund totals.
 */
public class SummaryReport {

	/**
	 * Transient, so Gson skips it; it is set only by code and never appears in the report JSON.
	 */
	private transient String settlementSummary;

	@SerializedName(value = "tSerNum")
	private String terminalSerialNumber;

	@SerializedName(value = "cltId")
	private String clientId;

	@SerializedName(value = "btchNum")
	private String batchNumber;

	@SerializedName(value = "mid")
	private String merchantId;

	@SerializedName(value = "tid")
	private String terminalId;

	@SerializedName(value = "dt")
	private String date;

	@SerializedName(value = "tm")
	private String time;

	/**
	 * Amounts here are longs and hold whole numbers only; any conversion to such units is up to
	 * the caller.
	 */
	@SerializedName(value = "slCnt")
	private long saleCount;

	@SerializedName(value = "slAmt")
	private long saleAmount;

	@SerializedName(value = "rfCnt")
	private long refundCount;

	@SerializedName(value = "rfAmt")
	private long refundAmount;

	/**
	 * setTotals stores the caller's list itself, so later changes to that list show up in this
	 * report; the field is null until set.
	 */
	@SerializedName(value = "sumObj")
	private List<Total> totals;

	/**
	 * The count and amount of the batch's approved transactions of one card label and type.
	 */
	public static class Total {

		@SerializedName(value = "crdLbl")
		private String cardLabel;

		@SerializedName(value = "txnTyp")
		private String transactionType;

		@SerializedName(value = "cnt")
		private long count;

		@SerializedName(value = "amt")
		private long amount;

		/**
		 * The only way to set a Total's values, since it has no setters; once built, its four
		 * values do not change.
		 */
		public Total(String cardLabel, String transactionType, long count, long amount) {
			this.cardLabel = cardLabel;
			this.transactionType = transactionType;
			this.count = count;
			this.amount = amount;
		}

		public String getTransactionType() {
			return transactionType;
		}

		public long getCount() {
			return count;
		}

		public long getAmount() {
			return amount;
		}
	}

	public String getSettlementSummary() {
		return settlementSummary;
	}

	public void setSettlementSummary(String settlementSummary) {
		this.settlementSummary = settlementSummary;
	}

	public String getTerminalSerialNumber() {
		return terminalSerialNumber;
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	/**
	 * Overwrites count and amount together; calling it twice keeps only the last pair, and
	 * setRefundTotal behaves the same way.
	 */
	public void setSaleTotal(long count, long amount) {
		this.saleCount = count;
		this.saleAmount = amount;
	}

	public void setRefundTotal(long count, long amount) {
		this.refundCount = count;
		this.refundAmount = amount;
	}

	public List<Total> getTotals() {
		return totals;
	}

	public void setTotals(List<Total> totals) {
		this.totals = totals;
	}
}
