package com.wt.sdk;

import java.util.Properties;

/**
 * The SDK's settings, built by the game from its properties.
 */
public class SDKParams {

	private Properties props;

	public SDKParams(Properties props) {
		this.props = props;
	}

	public String getString(String key) {
		return props.getProperty(key);
	}

	/**
	 * A missing key reads as 0; a value that is not a number throws NumberFormatException.
	 */
	public int getInt(String key) {
		return Integer.parseInt(props.getProperty(key, "0").trim());
	}
}
