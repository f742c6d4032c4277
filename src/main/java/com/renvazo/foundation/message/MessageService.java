package com.renvazo.foundation.message;

/**
 * <p>
 * This is a message interface.
 * </p>
 * 
 * 
 *
 */
public interface MessageService {
	/**
	 * To get String from id
	 * 
	 * @param id
	 * @return
	 */
	String get(String id);
}
