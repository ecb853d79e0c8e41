/*
 * getAmount and updateStatus each set one field on the caller's bean and then share call, which
 * POSTs the whole bean and maps the reply. The bean is changed in place, so reusing one bean
 * carries an earlier amount or respCode into later bodies. Connecting may take up to 10 seconds,
 * and each read up to 30.
 */
package com.alremex.tch.mpos.service;

import com.alremex.tch.mpos.bean.MOPSBean;
import com.alremex.tch.mpos.bean.MOPSResponse;
import com.alremex.tch.mpos.constants.Constants;
import com.alremex.tch.mpos.exception.SbiMopsException;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.springframework.stereotype.Service;

/**
 * Calls the SBI MOPS service at the bean's URL: getAmount quotes a CRN, updateStatus reports the
 * sale's response code. No answer is MP-01; an answer other than SUCCESS is MP-02 with the
 * service's message.
 */
@Service(Constants.TCH_SBI_SERVICEIMPL)
public class MOPSServiceImpl implements MOPSService {

	private static final Gson gson = new Gson();

	@Override
	public MOPSResponse getAmount(MOPSBean mopsBean, String amount) throws SbiMopsException {
		mopsBean.setAmount(amount);
		return call(mopsBean, "/getAmount");
	}

	@Override
	public MOPSResponse updateStatus(MOPSBean mopsBean, String respCode) throws SbiMopsException {
		mopsBean.setRespCode(respCode);
		return call(mopsBean, "/updateStatus");
	}

	private MOPSResponse call(MOPSBean bean, String operation) throws SbiMopsException {
		MOPSResponse response;
		try {
			// The operation is appended as is; a malformed URL or a non-HTTP scheme ends in the
			// catch below.
			HttpURLConnection con = (HttpURLConnection) new URL(bean.getUrl() + operation).openConnection();
			con.setConnectTimeout(10000);
			con.setReadTimeout(30000);
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = con.getOutputStream()) {
				out.write(gson.toJson(bean).getBytes(StandardCharsets.UTF_8));
			}
			// An HTTP error status makes getInputStream throw IOException, so a 4xx or 5xx reply
			// also becomes the unreachable error.
			try (Reader in = new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8)) {
				response = gson.fromJson(in, MOPSResponse.class);
			}
		} catch (IOException | RuntimeException e) {
			throw new SbiMopsException(Constants.TCH_MP_01, "HOST NOT REACHABLE");
		}
		// Checked after the try, so a refusal keeps its own code and message instead of the catch
		// turning it into the unreachable error.
		if (!Constants.TCH_SBI_SUCCESS.equals(response.getStatus())) {
			throw new SbiMopsException(Constants.TCH_MP_02, response.getMessage());
		}
		return response;
	}
}
