/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core.auth;

import java.util.List;

import org.aopalliance.intercept.MethodInvocation;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.access.expression.method.DefaultMethodSecurityExpressionHandler;
import org.springframework.security.access.expression.method.MethodSecurityExpressionHandler;
import org.springframework.security.access.expression.method.MethodSecurityExpressionOperations;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.method.configuration.GlobalMethodSecurityConfiguration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.SecurityFilterChain;

/**
 * Lets every URL through, applies each {@link CustomSecurityConfigurer}, and
 * enables {@code @PreAuthorize} with the token functions of
 * {@link AuthTokenSecurityExpressionRoot}.
 */
@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class SecurityConfiguration extends GlobalMethodSecurityConfiguration {

	@Autowired
	private ObjectProvider<AuthTokenHandler> authTokenHandler;

	@Bean
	public SecurityFilterChain securityFilterChain(HttpSecurity http, List<CustomSecurityConfigurer> configurers)
			throws Exception {
		http.csrf().disable().authorizeRequests().anyRequest().permitAll();
		for (CustomSecurityConfigurer configurer : configurers) {
			configurer.customConfigure(http);
		}
		return http.build();
	}

	@Override
	protected MethodSecurityExpressionHandler createExpressionHandler() {
		return new DefaultMethodSecurityExpressionHandler() {
			@Override
			protected MethodSecurityExpressionOperations createSecurityExpressionRoot(Authentication authentication,
					MethodInvocation invocation) {
				AuthTokenSecurityExpressionRoot root = new AuthTokenSecurityExpressionRoot(authentication,
						authTokenHandler.getObject());
				root.setThis(invocation.getThis());
				root.setPermissionEvaluator(getPermissionEvaluator());
				root.setTrustResolver(getTrustResolver());
				root.setRoleHierarchy(getRoleHierarchy());
				root.setDefaultRolePrefix(getDefaultRolePrefix());
				return root;
			}
		};
	}
}
