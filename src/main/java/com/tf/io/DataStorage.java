package com.tf.io;

/**
 * Storage of exported data.
 */
public interface DataStorage {
}
