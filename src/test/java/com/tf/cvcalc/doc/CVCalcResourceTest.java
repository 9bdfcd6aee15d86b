/*
 * Checks that the text bundle and the mnemonic bundle both resolve SHEET, and that an unknown key
 * throws MissingResourceException, like StringBundle's lookup.
 */
package com.tf.cvcalc.doc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.MissingResourceException;

import org.junit.jupiter.api.Test;

class CVCalcResourceTest {

	@Test
	void readsBothBundles() {
		assertEquals("Sheet", CVCalcResource.getString("SHEET"));
		assertEquals("S", CVCalcMnemonicResource.getString("SHEET"));
	}

	@Test
	void missingKeyThrows() {
		assertThrows(MissingResourceException.class, () -> CVCalcResource.getString("NO_SUCH_KEY"));
	}
}
