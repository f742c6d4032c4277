/*
 * Unchecked base for the exceptions above; as a RuntimeException, it needs no throws clause.
 */
package com.renvazo.foundation.exception;

public class FoundationException  extends RuntimeException{

	private static final long serialVersionUID = 2786390616209232343L;


}
