package com.alremex.tch.server;

public interface FrontController {
	String forward(String financialResponseJSON) throws Exception;
}
