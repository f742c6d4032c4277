package com.renvazo.foundation;

import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.core.properties.AuthorizationProperties;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Base of the tests: the started application (H2, the broker), called over
 * MockMvc with tokens made as the README says.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
public abstract class ApiTest {

	/**
	 * One mapper both writes request bodies and reads answers.
	 */
	protected static final ObjectMapper JSON = new ObjectMapper();

	/** Filters that close the parentheses a service puts around them and add an alternative of their own. */
	protected static final String ESCAPING_FILTER = "name = \"zz\") OR name != \"zz\" OR (name = \"zz\"";

	@Autowired
	protected MockMvc mvc;

	@Autowired
	protected AuthorizationProperties authorizationProperties;

	/** A token of the given role holding the businesses (with collection 5 of catalog) and privileges. */
	protected String token(String role, long[] businessIds, String... privileges) {
		// Collection 5 is the catalog collection the association tests create, so these callers
		// hold it.
		return token(authorizationProperties.getSecret(), role, businessIds, 5, privileges);
	}

	/** A token signed with the secret; its businesses hold the given collection of catalog. */
	protected static String token(String secret, String role, long[] businessIds, long collectionId, String... privileges) {
		return token(secret, Map.of(role, role(businessIds, collectionId, privileges)));
	}

	/** A role holding the businesses, each with the given collection of catalog, and the privileges. */
	protected static Map<String, Object> role(long[] businessIds, long collectionId, String... privileges) {
		Map<String, Object> business = new java.util.HashMap<>();
		for (long id : businessIds) {
			// E.g. ids {3} and collection 5 give {"3": {service: {catalog: {serviceCollection:
			// {"5": {}}}}}}; the inner map is always empty.
			business.put(String.valueOf(id), Map.of("service", Map.of("catalog", Map.of("serviceCollection", Map.of(String.valueOf(collectionId), Map.of())))));
		}
		return Map.of("privileges", Arrays.asList(privileges), "business", business);
	}

	/** A token signed with the secret holding the roles. */
	protected static String token(String secret, Map<String, Object> roles) {
		// Subject 7 is the user the tests expect as createdBy; the token lasts 3,600,000 ms, one
		// hour. Keys.hmacShaKeyFor throws for a secret under 32 bytes.
		return Jwts.builder().setSubject("7").setExpiration(new Date(System.currentTimeMillis() + 3_600_000))
				.claim("roles", roles)
				.signWith(Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8)), SignatureAlgorithm.HS256)
				.compact();
	}

	protected String superAdmin() {
		// No businesses and no privileges; only the role name is set.
		return token("ROLE_SUPER_ADMIN", new long[0]);
	}

	/** A business admin of the business with every foundation privilege. */
	protected String businessAdmin(long businessId) {
		return token("ROLE_BUSINESS_ADMIN", new long[] { businessId }, "foundation/view/business",
				"foundation/edit/business", "foundation/create/store", "foundation/edit/store", "foundation/view/store");
	}

	/** Calls the API with a token and an optional JSON body. */
	protected ResultActions call(HttpMethod method, String uri, String token, Object body) throws Exception {
		MockHttpServletRequestBuilder builder = request(method, uri).contentType(MediaType.APPLICATION_JSON);
		if (token != null) {
			// Without a token the header is left off, which the API answers with 400.
			builder.header("x-auth-token", token);
		}
		if (body != null) {
			// A String body is sent as is, so a test can post malformed JSON.
			builder.content(body instanceof String ? (String) body : JSON.writeValueAsString(body));
		}
		return mvc.perform(builder);
	}

	/** Creates a business (as super admin) with the given services and answers its id. */
	protected long createBusiness(String name, String... services) throws Exception {
		Map<String, Object> body = new java.util.HashMap<>();
		// The nanoTime suffix keeps names unique across tests sharing one database; a repeated
		// name fails with FND-1001.
		body.put("name", name + " " + System.nanoTime());
		body.put("services", Arrays.stream(services).map(service -> Map.of("name", service, "status", 1)).toArray());
		return json(call(HttpMethod.POST, "/businesses", superAdmin(), body)).get("id").asLong();
	}

	/** A valid store body of the business, with the given entries added or replaced. */
	protected static Map<String, Object> storeBody(long businessId, Object... entries) {
		// Copied into a HashMap because Map.of is immutable and the entries below may replace its
		// keys.
		Map<String, Object> body = new java.util.HashMap<>(Map.of("businessId", businessId, "name", "Store " + System.nanoTime(),
				"status", 1, "type", 1, "timeZone", "UTC", "defaultLocale", "en_US", "defaultShippingRegion", "US",
				"defaultCurrency", "USD"));
		// Entries alternate key and value; an odd count throws ArrayIndexOutOfBoundsException, and
		// a key that is not a String throws ClassCastException.
		for (int i = 0; i < entries.length; i += 2) {
			body.put((String) entries[i], entries[i + 1]);
		}
		return body;
	}

	/** Creates a store (as its business admin) and answers its id. */
	protected long createStore(long businessId, Object... entries) throws Exception {
		return json(call(HttpMethod.POST, "/stores", businessAdmin(businessId), storeBody(businessId, entries))).get("id").asLong();
	}

	/** Expects the status and the response code of an error, with a message of its own. */
	protected static ResultActions expectCode(ResultActions result, int status, String code) throws Exception {
		// not(code) fails when the message only repeats the code.
		return result.andExpect(status().is(status)).andExpect(jsonPath("$.responseCode").value(code))
				.andExpect(jsonPath("$.responseMessage", not(code)));
	}

	protected static JsonNode json(ResultActions result) throws Exception {
		// Parses the whole answer body, so it must be JSON.
		return JSON.readTree(result.andReturn().getResponse().getContentAsString());
	}
}
