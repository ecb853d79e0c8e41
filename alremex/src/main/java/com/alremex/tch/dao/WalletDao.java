/*
 * Declares wallet lookups beyond the generic WalletDTO operations: by reference number, by invoice
 * number, and by request type with reference. Also declares a batch-number step that returns
 * nothing and takes the Payment instead.
 */
package com.alremex.tch.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.WalletDTO;
import com.alremex.tch.wallet.fc.model.FcWalletRequest;

public interface WalletDao extends GenericDao<WalletDTO> {

	WalletDTO getExistingWalletDetails(String txnRefNumber) throws TCHQueryException;

	FcWalletRequest getDetailsByInvoiceNumber(String invoiceNumber) throws TCHQueryException;

	WalletDTO getDetailsByRequestType(String requestType, String txnRefNumber) throws TCHQueryException;

	void getBatchNumber(Payment input) throws TCHQueryException;
}
