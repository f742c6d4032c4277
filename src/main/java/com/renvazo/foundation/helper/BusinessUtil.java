package com.renvazo.foundation.helper;

import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.foundation.entity.Business;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.validation.constraints.NotNull;

import org.springframework.security.access.AccessDeniedException;

/**
 * This is a utility class of business
 * 
 *
 */

public final class BusinessUtil {

	private static final String STR_ACCESS_DENIED = "Access Denied";

	private BusinessUtil() {
	}

	/**
	 * This is a utility method of authToken handler and updated searchtext with
	 * accessible business
	 * 
	 * @param authTokenHandler
	 * @param searchText
	 * @return
	 * 
	 */
	public static String getUpdatedSearchTextWithAccessibleBusiness(AuthTokenHandler authTokenHandler,
			String searchText) {
		// Builds a search clause limited to the caller's businesses, e.g. ids {3, 7} and
		// searchText "name:x" give id:"3,7",name:x.
		Set<Long> ids = authTokenHandler.getAccessibleBusiness();
		StringBuilder builder = new StringBuilder();
		Iterator<Long> iterator = ids.iterator();
		if (iterator.hasNext()) {
			builder.append("id:\"");
			builder.append(iterator.next());
			while (iterator.hasNext()) {
				builder.append(",").append(iterator.next());
			}
			builder.append("\"");
		}

		// The comma is appended even when no ids were added, so an empty id set yields ",name:x".
		builder.append(",").append(searchText);
		return builder.toString();
	}

	/**
	 * This is a utility method of re-authorization with privilege is done here
	 * 
	 * 
	 * @param authTokenHandler
	 * @param businesses
	 * @param privilege
	 */
	public static void reauthorizationWithPrivilege(AuthTokenHandler authTokenHandler,
			@NotNull List<Business> businesses, String privilege) {
		// Fails on the first business the caller lacks the privilege for; an empty list passes
		// without any check.
		for (Business business : businesses) {
			if (!authTokenHandler.hasPrivilegeForBusinessById(privilege, business.getId())) {
				throw new AccessDeniedException(STR_ACCESS_DENIED);
			}
		}
	}
}
