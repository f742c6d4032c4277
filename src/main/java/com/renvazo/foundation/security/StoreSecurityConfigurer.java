/*
 * Makes the Spring Security setup stateless and exposes a lookup of the business that owns a given
 * store, delegating to StoreService.
 */
package com.renvazo.foundation.security;

import com.renvazo.core.auth.CustomSecurityConfigurer;
import com.renvazo.foundation.service.StoreService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.stereotype.Component;

@Component
public class StoreSecurityConfigurer implements CustomSecurityConfigurer {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(StoreSecurityConfigurer.class);

	@Autowired
	private StoreService storeService;
	
	@Override
	public void customConfigure(HttpSecurity httpSecurity) {
		try {
			// A stateless policy means no HTTP session is created or used to hold the security
			// context.
			httpSecurity.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS);
		} catch (Exception e) {
			// The exception is logged and swallowed, so startup continues with the policy left
			// unset.
			LOGGER.error("spring security exception occured", e);
		}
	}
	
	/**
	 * A null storeId throws NullPointerException when it is unboxed into the service's long
	 * parameter.
	 */
	public Long getBusinessId(Long storeId) {
		return storeService.getBusinessIdByStoreId(storeId);
    }
}
