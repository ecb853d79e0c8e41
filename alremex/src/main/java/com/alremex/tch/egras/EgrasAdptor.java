/*
 * Each public method builds a request body, appends its own path to the base URL given, and hands
 * both to post. post sends them through HttpJsonClient and turns an IOException into a
 * RemoteException. getGRN and getNontrasoryInfo send string maps, while updateStatus sends the
 * SaveStatus object as it is. No state is held between calls, so they may come in any order.
 */
package com.alremex.tch.egras;

import com.alremex.tch.util.HttpJsonClient;
import com.egras.entity.SaveStatus;
import com.egras.exception.EGRASServiceException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;
import org.tempuri.BankStatus_info;
import org.tempuri.Pos_data;

/**
 * Calls the eGRAS service at the URL given: the GRN details, the payment status and the
 * non-treasury heads of a paid GRN. No answer is a RemoteException.
 */
@Component("egrasAdaptor")
public class EgrasAdptor {

	public Pos_data getGRN(String grn, String url) throws RemoteException {
		Map<String, String> request = new HashMap<String, String>();
		request.put("grn", grn);
		return post(url + "/getGRN", request, Pos_data.class);
	}

	public BankStatus_info updateStatus(SaveStatus saveStatus, String url) throws RemoteException, EGRASServiceException {
		return post(url + "/saveStatus", saveStatus, BankStatus_info.class);
	}

	public Map<String, String> getNontrasoryInfo(String grn, String cin, String amount, String paidDate, char status,
			String url) throws RemoteException {
		Map<String, String> request = new HashMap<String, String>();
		request.put("grn", grn);
		request.put("cin", cin);
		request.put("amount", amount);
		request.put("paidDate", paidDate);
		// The char is sent as a one-character string, as every value in this map is a string.
		request.put("status", String.valueOf(status));
		// The anonymous TypeToken subclass keeps the generic map type at runtime, so the JSON
		// reply is read as a HashMap of strings.
		return post(url + "/nonTreasury", request, new TypeToken<HashMap<String, String>>() {}.getType());
	}

	private <T> T post(String url, Object request, Type type) throws RemoteException {
		try {
			return HttpJsonClient.post(url, request, type);
		} catch (IOException e) {
			// The IOException is kept as the cause, so the underlying failure stays in the stack
			// trace.
			throw new RemoteException("eGRAS not reachable at " + url, e);
		}
	}
}
