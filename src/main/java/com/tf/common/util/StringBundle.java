/*
 * Wraps a ResourceBundle loaded for a base name, locale and class loader, and passes each key
 * lookup straight to it.
 */
package com.tf.common.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * String resources, read through a ResourceBundle. A missing key throws
 * MissingResourceException.
 */
public class StringBundle {

	private final ResourceBundle bundle;

	private StringBundle(ResourceBundle bundle) {
		this.bundle = bundle;
	}

	/**
	 * Throws MissingResourceException when no bundle for the base name can be found.
	 */
	public static StringBundle getBundle(String baseName, Locale locale, ClassLoader loader) {
		return new StringBundle(ResourceBundle.getBundle(baseName, locale, loader));
	}

	public String getString(String key) {
		return bundle.getString(key);
	}
}
