/*
 * Spring MVC interceptor that sets the current thread's locale from the x-locale request header,
 * when present, before the handler runs; postHandle and afterCompletion do nothing.
 */
package com.renvazo.foundation.interceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.LocaleUtils;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * This is a interceptor class for business request
 * 
 *
 */
@Component
public class RequestInterceptor extends HandlerInterceptorAdapter {

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object object) throws Exception {
		// Without the header, the LocaleContextHolder locale is left as it is;
		// LocaleUtils.toLocale parses forms such as "en_US" and throws IllegalArgumentException on
		// a malformed value, which propagates out of preHandle.
		if (request.getHeader("x-locale") != null) {
			LocaleContextHolder.setLocale(LocaleUtils.toLocale(request.getHeader("x-locale")));
		}
		// Returning true always lets the request go on to its handler.
		return true;
	}

	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object object, ModelAndView model)
			throws Exception {
	}

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object object, Exception ex)
			throws Exception {
	}

}
