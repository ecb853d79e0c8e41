package com.alremex.tch.server;

public class ConfigException extends RuntimeException {

	private static final long serialVersionUID = 5568960387144119487L;

	/**
	 * Constructor to create ConfigException object
	 */
	public ConfigException() {
	}

	/**
	 * Constructor to create ConfigException object
	 * @param message Configuration Exception message
	 */
	public ConfigException(String message) {
		super(message);
	}
}
