/*
 * Procedure names for sale, wallet payment, batch fetch and the sale, pre-auth and refund
 * acknowledgements.
 */
package com.alremex.tch.constant;

public interface TchProcConstant {
	
	/**
	 * The value is TCH_PAYMENT_SALE1_PROC; callers receive this value, not the constant's name.
	 */
	public final static String TCH_PAYMENT_SALE_PROC = "TCH_PAYMENT_SALE1_PROC";
	public final static String TCH_SALE_ACK_PROC = "TCH_SALE_ACK_PROC";
	public final static String TCH_GET_BATCH = "TCH_GET_BATCH";
	
	public final static String TCH_PAYMENT_WALLET_PROC = "TCH_PAYMENT_WALLET_PROC";
	public final static String TCH_PREAUTH_ACK_PROC = "TCH_PREAUTH_ACK_PROC";
	public final static String TCH_REFUND_ACK_PROC = "TCH_REFUND_ACK_PROC";
}
