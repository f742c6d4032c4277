/*
 * Unchecked marker exception; it adds nothing to FoundationException and is told apart by type.
 */
package com.renvazo.foundation.exception;

public class StoreBusinessNotFoundException extends FoundationException {

	private static final long serialVersionUID = 131994673925032612L;

}
