/*
 * Checked base exception for failures in the Kray bindings.
 */
package com.pelderia.kray;

@SuppressWarnings("serial")
public class KrayException extends Exception {

}
