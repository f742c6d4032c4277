/*
 * Adds two injected beans to Spring MVC: a custom argument resolver for controller parameters and
 * an interceptor for incoming requests.
 */
package com.renvazo.foundation.infra;

import com.renvazo.foundation.annotation.resolver.PartialUpdateArgumentResolver;
import com.renvazo.foundation.interceptor.RequestInterceptor;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Registers the PATCH body resolver and the request interceptor with Spring MVC.
 */
@Configuration
public class WebConfiguration implements WebMvcConfigurer {

	@Autowired
	private PartialUpdateArgumentResolver partialUpdateArgumentResolver;

	@Autowired
	private RequestInterceptor requestInterceptor;

	@Override
	public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
		// Custom resolvers are placed after Spring's own annotation-based resolvers, so this one
		// is consulted only for parameters those do not claim.
		resolvers.add(partialUpdateArgumentResolver);
	}

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		// Registered without path patterns, so the interceptor runs for every handler request.
		registry.addInterceptor(requestInterceptor);
	}
}
