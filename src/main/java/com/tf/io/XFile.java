/*
 * A java.io.File built from a path string, with nothing added.
 */
package com.tf.io;

import java.io.File;

/**
 * A file of the application.
 */
public class XFile extends File {

	public XFile(String path) {
		super(path);
	}
}
