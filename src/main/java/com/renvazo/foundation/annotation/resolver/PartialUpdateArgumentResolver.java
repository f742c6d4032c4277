/*
 * Resolves PatchRequestBody parameters on PATCH handlers into partially updated objects. It reads
 * the handler's Patch settings, takes the named path variables, converts them to the declared
 * types and calls the named method on the service bean to load the current object. Jackson then
 * merges the JSON body onto that object, so only the fields present in the body change. The merged
 * object is validated before it reaches the handler.
 */
package com.renvazo.foundation.annotation.resolver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.core.ECommerceException;
import com.renvazo.foundation.annotation.Patch;
import com.renvazo.foundation.annotation.PatchRequestBody;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Validator;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.core.MethodParameter;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.beanvalidation.SpringValidatorAdapter;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.HandlerMapping;

@Component
public class PartialUpdateArgumentResolver implements HandlerMethodArgumentResolver {

	@Autowired
	private ObjectMapper objectMapper;
	@Autowired
	private ApplicationContext context;
	@Autowired
	private Validator validator;

	/**
	 * Both conditions are needed: the parameter carries PatchRequestBody, and the handler's
	 * RequestMapping lists PATCH. A handler with no RequestMapping, or one without PATCH, returns
	 * false.
	 */
	@Override
	public boolean supportsParameter(MethodParameter parameter) {
		boolean toRet = parameter.hasParameterAnnotation(PatchRequestBody.class);
		RequestMapping methodAnot = parameter.getMethodAnnotation(RequestMapping.class);
		if (methodAnot == null || !Arrays.asList(methodAnot.method()).contains(RequestMethod.PATCH))
			toRet = false;
		return toRet;
	}

	@Override
	public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
			NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
		ServletServerHttpRequest req = createInputMessage(webRequest);
		// The handler must also carry Patch; without it, patch is null and the next line throws
		// NullPointerException.
		Patch patch = parameter.getMethodAnnotation(Patch.class);
		Class<?> serviceClass = patch.service();
		Class<?>[] types = patch.types();
		String methodName = patch.methodName();
		String[] pathVariableNames = patch.pathVariableName();

		// Load the existing object through the configured service method, then merge the request body into it
		Object service = context.getBean(serviceClass);
		// Index i pairs pathVariableNames[i] with types[i], so types needs at least as many
		// entries. For example, name "businessId", type Long and path /businesses/42 give param[0]
		// = 42L.
		String[] idStr = new String[pathVariableNames.length];
		Object[] param = new Object[pathVariableNames.length];
		for (int i = 0; i < pathVariableNames.length; i++) {
			idStr[i] = getPathVariables(webRequest).get(pathVariableNames[i]);
			// Only types whose class name contains "Long" are parsed, and a non-numeric value
			// throws NumberFormatException; every other type receives the raw string.
			if (types[i].getName().contains("Long")) {
				param[i] = Long.parseLong(idStr[i]);
			} else {
				param[i] = idStr[i];
			}
		}
		// The method is looked up by name and exact parameter types. A null return skips merging
		// and validation, and null is handed to the handler.
		Method method = ReflectionUtils.findMethod(serviceClass, methodName, types);
		Object obj = ReflectionUtils.invokeMethod(method, service, param);
		if (obj != null) {
			// readerForUpdating writes the JSON properties into the loaded instance, so fields
			// that are absent from the body keep their stored values.
			obj = readJavaType(obj, req);

			// objectName becomes the binding target name reported in the validation errors.
			BeanPropertyBindingResult bindingResult = new BeanPropertyBindingResult(obj, patch.objectName());
			SpringValidatorAdapter adapter = new SpringValidatorAdapter(validator);
			adapter.validate(obj, bindingResult);
			// Constraint violations are wrapped in a MethodArgumentNotValidException with no
			// method parameter, inside an ECommerceException coded FND_400.
			if (bindingResult.hasErrors()) {
				throw new ECommerceException("FND_400",
						"Validation failed for argument(s).",
						new MethodArgumentNotValidException(null, bindingResult));
			}
		}
		return obj;

	}

	@SuppressWarnings("unchecked")
	private static Map<String, String> getPathVariables(NativeWebRequest webRequest) {
		HttpServletRequest httpServletRequest = webRequest
				.getNativeRequest(HttpServletRequest.class);

		return (Map<String, String>) httpServletRequest
				.getAttribute(HandlerMapping.URI_TEMPLATE_VARIABLES_ATTRIBUTE);
	}

	/**
	 * Wraps the servlet request so that its body can be read as an HttpInputMessage stream.
	 */
	protected ServletServerHttpRequest createInputMessage(NativeWebRequest webRequest) {
		HttpServletRequest servletRequest = webRequest.getNativeRequest(HttpServletRequest.class);
		return new ServletServerHttpRequest(servletRequest);
	}

	private Object readJavaType(Object object, HttpInputMessage inputMessage) throws IOException {

		return objectMapper.readerForUpdating(object).readValue(inputMessage.getBody());
	}

}
