/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core.auth;

import org.springframework.security.config.annotation.web.builders.HttpSecurity;

/**
 * A service's own part of the security set-up; it also tells the business a
 * store belongs to, for the store-level privilege checks.
 */
public interface CustomSecurityConfigurer {

	void customConfigure(HttpSecurity httpSecurity);

	Long getBusinessId(Long storeId);
}
