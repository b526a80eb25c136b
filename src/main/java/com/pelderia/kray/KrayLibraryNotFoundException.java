/*
 * Thrown when no native library is loaded or instance creation returns zero.
 */
package com.pelderia.kray;

@SuppressWarnings("serial")
public class KrayLibraryNotFoundException extends KrayException {

}
