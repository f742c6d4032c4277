/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 * Sign-in is not rebuilt: the Authorization service issues the token, this only checks it.
 */
package com.renvazo.core.auth;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.core.auth.model.AuthGrandedRoles;
import com.renvazo.core.properties.AuthorizationProperties;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Reads the token of the current request (an HS256 JWT in the configured
 * header) and answers what it grants.
 */
@Component
public class AuthTokenHandler {

	public static final String SUPER_ADMIN = "ROLE_SUPER_ADMIN";

	public static final String BUSINESS_ADMIN = "ROLE_BUSINESS_ADMIN";

	private static final String SESSION_ATTRIBUTE = AuthTokenHandler.class.getName() + ".session";

	private static final ObjectMapper MAPPER = new ObjectMapper();

	@Autowired
	private AuthorizationProperties authorizationProperties;

	@Autowired
	private ObjectProvider<CustomSecurityConfigurer> configurers;

	/**
	 * What the current request's token grants, read once a request.
	 */
	private static final class Session {

		private final String userId;

		private final AuthGrantedAuthority authority = new AuthGrantedAuthority();

		Session(Claims claims) {
			userId = claims.getSubject();
			Object roles = claims.get("roles");
			authority.setRoles(roles == null ? Collections.emptyMap() : MAPPER.convertValue(roles,
					MAPPER.getTypeFactory().constructMapType(Map.class, String.class, AuthGrandedRoles.class)));
		}
	}

	/**
	 * The session of the current request's token, or null when it has no good token.
	 */
	private Session getSession() {
		ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
		if (attributes == null) {
			return null;
		}
		HttpServletRequest request = attributes.getRequest();
		Object cached = request.getAttribute(SESSION_ATTRIBUTE);
		if (cached == null) {
			cached = parse(request.getHeader(authorizationProperties.getAuthHeader()));
			request.setAttribute(SESSION_ATTRIBUTE, cached);
		}
		return cached instanceof Session ? (Session) cached : null;
	}

	private Object parse(String token) {
		if (token == null || token.trim().isEmpty()) {
			return Boolean.FALSE;
		}
		Claims claims;
		try {
			claims = Jwts.parserBuilder()
					.setSigningKey(Keys.hmacShaKeyFor(authorizationProperties.getSecret().getBytes(StandardCharsets.UTF_8)))
					.build().parseClaimsJws(token.trim()).getBody();
		} catch (JwtException | IllegalArgumentException e) {
			return Boolean.FALSE;
		}
		return new Session(claims);
	}

	private Map<String, AuthGrandedRoles> getRoles() {
		Session session = getSession();
		return session == null ? Collections.emptyMap() : session.authority.getRoles();
	}

	public boolean hasValidSession() {
		return getSession() != null;
	}

	public String getUserId() {
		Session session = getSession();
		return session == null ? null : session.userId;
	}

	public AuthGrantedAuthority getAuthorizationGrand() {
		Session session = getSession();
		return session == null ? null : session.authority;
	}

	public boolean isSuperAdmin() {
		return getRoles().containsKey(SUPER_ADMIN);
	}

	public boolean isBusinessAdmin(long businessId) {
		AuthGrandedRoles role = getRoles().get(BUSINESS_ADMIN);
		return role != null && role.getBusiness() != null && role.getBusiness().containsKey(businessId);
	}

	public boolean hasAnyRoles(String... roleNames) {
		return Arrays.stream(roleNames).anyMatch(getRoles()::containsKey);
	}

	/**
	 * Every business id held by any role of the token.
	 */
	public Set<Long> getAccessibleBusiness() {
		Set<Long> ids = new HashSet<>();
		getRoles().values().stream().filter(role -> role.getBusiness() != null)
				.forEach(role -> ids.addAll(role.getBusiness().keySet()));
		return ids;
	}

	/**
	 * True for a super admin, or when a role lists the privilege and holds the business.
	 */
	public boolean hasPrivilegeForBusinessById(String privilege, long businessId) {
		return isSuperAdmin() || getRoles().values().stream()
				.anyMatch(role -> role.getPrivileges() != null && role.getPrivileges().contains(privilege)
						&& role.getBusiness() != null && role.getBusiness().containsKey(businessId));
	}

	/**
	 * The same as {@link #hasPrivilegeForBusinessById} for the business of the store.
	 */
	public boolean hasPrivilegeForBusinessByCollectionId(String privilege, long storeId) {
		return isSuperAdmin() || configurers.orderedStream().map(configurer -> configurer.getBusinessId(storeId))
				.anyMatch(businessId -> businessId != null && hasPrivilegeForBusinessById(privilege, businessId));
	}
}
