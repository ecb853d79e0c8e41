package com.alremex.tch.service;

import com.alremex.tch.bean.MenuObject;
import com.alremex.tch.bean.SuperMenuObject;
import com.alremex.tch.brandemi.model.ValidationParameter;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("brandEmiService")
public class BrandEmiServiceImpl implements BrandEmiService {

	@Override
	public SuperMenuObject service(SuperMenuObject input) throws TCHServiceException {
		throw new UnsupportedOperationException("pending [G]");
	}

	@Override
	public List<MenuObject> getMenuObject(String merchantId) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [G]");
	}

	@Override
	public LinkedList<MenuObject> getSKUCodeMenu(String merchantId, SuperMenuObject input) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [G]");
	}

	@Override
	public boolean getSKUCodeMenu_WithoutBin(String merchantId, SuperMenuObject input) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [G]");
	}

	@Override
	public String[] getProductDetails(String merchantId, SuperMenuObject input) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [G]");
	}

	@Override
	public String[] getManufacturerDetails(String merchantId, MenuObject[] menuObject) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [G]");
	}

	@Override
	public ValidationParameter getValidationParameter(String merchantId, MenuObject[] menuObject) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [G]");
	}

	@Override
	public String blockSerialNumber(String brandName, HashMap<String, String> appValue, String[] values) throws MalformedURLException {
		throw new UnsupportedOperationException("pending [G]");
	}

	@Override
	public String unblockSerialNumber(String brandName, HashMap<String, String> appValue, String[] values) throws MalformedURLException {
		throw new UnsupportedOperationException("pending [G]");
	}
}
