/*
 * Stand-in for the runtime of audit4j-core, which refuses to start on this Java
 * (it accepts only version strings 1.7 to 1.11). The project keeps audit4j's
 * annotations; this writes their records to the log instead.
 */
package com.renvazo.audit;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.core.auth.AuthTokenHandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.StringJoiner;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.audit4j.core.annotation.AuditField;
import org.audit4j.core.annotation.IgnoreAudit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Around every {@code @Audit} call, writes one record to the logger
 * {@code audit}: the acting user (the token's subject), the class and method,
 * and each argument under the name its {@code @AuditField} gives (its own name
 * without one); arguments marked {@code @IgnoreAudit} are left out.
 */
@Aspect
@Component
public class AuditLogAspect {

	private static final Logger AUDIT = LoggerFactory.getLogger("audit");

	private static final ObjectMapper MAPPER = new ObjectMapper();

	@Autowired
	private ObjectProvider<AuthTokenHandler> authTokenHandler;

	@Around("@annotation(org.audit4j.core.annotation.Audit)")
	public Object audit(ProceedingJoinPoint joinPoint) throws Throwable {
		Method method = AopUtils.getMostSpecificMethod(((MethodSignature) joinPoint.getSignature()).getMethod(),
				joinPoint.getTarget().getClass());
		Annotation[][] annotations = method.getParameterAnnotations();
		Object[] args = joinPoint.getArgs();
		StringJoiner fields = new StringJoiner(", ");
		for (int i = 0; i < args.length; i++) {
			String name = method.getParameters()[i].getName();
			boolean ignored = false;
			for (Annotation annotation : annotations[i]) {
				ignored |= annotation instanceof IgnoreAudit;
				name = annotation instanceof AuditField ? ((AuditField) annotation).field() : name;
			}
			if (!ignored) {
				fields.add(name + "=" + write(args[i]));
			}
		}
		AuthTokenHandler handler = authTokenHandler.getIfAvailable();
		AUDIT.info("user={} action={}.{} fields: {}", handler == null ? null : handler.getUserId(),
				method.getDeclaringClass().getSimpleName(), method.getName(), fields);
		return joinPoint.proceed();
	}

	private static String write(Object value) {
		try {
			return MAPPER.writeValueAsString(value);
		} catch (JsonProcessingException e) {
			return String.valueOf(value);
		}
	}
}
