/*
 * Gives the user-interface locale, which is the JVM default locale.
 */
package com.tf.common.i18n;

import java.util.Locale;

/**
 * Locale of the user interface.
 */
public class LocaleHelper {

	public static Locale getLocale() {
		return Locale.getDefault();
	}
}
