/*
 * Integration tests for the business endpoints: create, replace, patch, list and page, lists
 * restricted to the caller's businesses, the instance reference data, business properties,
 * currencies, cache clearing and the error codes each failure answers. Each test builds its own
 * business with createBusiness, whose name ends in System.nanoTime so names stay unique across
 * tests sharing one running application and database. Every token comes from ApiTest with subject
 * 7, which is why createdBy is expected to be "7".
 */
package com.renvazo.foundation;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * Businesses, business properties, instance data, currencies and caches.
 */
class BusinessTest extends ApiTest {

	private static final HttpMethod GET = HttpMethod.GET;
	private static final HttpMethod POST = HttpMethod.POST;
	private static final HttpMethod PUT = HttpMethod.PUT;

	@Test
	void createBusinessWithServicesAndProperties() throws Exception {
		// The services and properties given in the create body come back on the created business.
		call(POST, "/businesses", superAdmin(), Map.of("name", "Create Co", "services", List.of(Map.of("name", "catalog", "status", 1)),
				"properties", List.of(Map.of("name", "prop.one", "value", "v1")))).andExpect(status().isCreated())
				.andExpect(jsonPath("$.id").isNumber()).andExpect(jsonPath("$.createdBy").value("7"))
				.andExpect(jsonPath("$.services[0].name").value("catalog"))
				.andExpect(jsonPath("$.properties[0].value").value("v1"));
	}

	@Test
	void replaceBusinessKeepsItsCreation() throws Exception {
		long id = createBusiness("Replace Co", "catalog");
		// PUT replaces name, status and services, while createdBy and createdTime must survive,
		// because BaseAdminEntity maps them with updatable = false.
		call(PUT, "/businesses/" + id, businessAdmin(id), Map.of("name", "Replaced Co " + id, "status", 0,
				"services", List.of(Map.of("name", "loyalty", "status", 1)))).andExpect(status().isOk())
				.andExpect(jsonPath("$.name").value("Replaced Co " + id));
		call(GET, "/businesses/" + id, businessAdmin(id), null).andExpect(jsonPath("$.status").value(0))
				.andExpect(jsonPath("$.createdBy").value("7")).andExpect(jsonPath("$.createdTime").isNotEmpty());
	}

	@Test
	void patchMergesIntoTheStoredBusiness() throws Exception {
		long id = createBusiness("Patch Co", "catalog");
		// The stored name is read first, since createBusiness appends a timestamp to the name it
		// is given.
		String name = json(call(GET, "/businesses/" + id, businessAdmin(id), null)).get("name").asText();
		// PATCH sends only cdnUrl; name and services must be kept from the stored business rather
		// than cleared.
		call(HttpMethod.PATCH, "/businesses/" + id, businessAdmin(id), Map.of("cdnUrl", "https://cdn.example"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.name").value(name))
				.andExpect(jsonPath("$.cdnUrl").value("https://cdn.example"))
				.andExpect(jsonPath("$.services[0].name").value("catalog"));
	}

	@Test
	void listPageAndGetBusinesses() throws Exception {
		long id = createBusiness("List Co");
		// With id descending and size=1 the newest business, the one just created, comes first,
		// while x-total-count carries the full count.
		call(GET, "/businesses?size=1&sort=id,desc", superAdmin(), null).andExpect(status().isOk())
				.andExpect(header().exists("x-total-count")).andExpect(jsonPath("$", hasSize(1)))
				.andExpect(jsonPath("$[0].id").value(id));
		// The /page variant answers the same data wrapped in content with pageableInfo.
		call(GET, "/businesses/page?size=1&sort=id,desc", superAdmin(), null)
				.andExpect(jsonPath("$.content[0].id").value(id)).andExpect(jsonPath("$.pageableInfo.size").value(1));
		call(GET, "/businesses/" + id, businessAdmin(id), null).andExpect(status().isOk())
				.andExpect(jsonPath("$.id").value(id));
	}

	@Test
	void filtersAreUsedEvenWhenSearchIsGiven() throws Exception {
		long id = createBusiness("Filtered Co");
		// The answer is exactly this business from the id filter; the search term given alongside
		// does not change it.
		call(GET, "/businesses?filters=id = \"" + id + "\"&search=name:nothing", superAdmin(), null)
				.andExpect(jsonPath("$[*].id", containsInAnyOrder((int) id)));
	}

	@Test
	void restrictedCallerListsOnlyItsBusinesses() throws Exception {
		long mine = createBusiness("Mine Co");
		long other = createBusiness("Other Co");
		// Plain, filtered and searched lists must all be cut down to the caller's own business, so
		// no form of query widens what a business admin sees.
		for (String query : new String[] { "", "?filters=status = \"1\"", "?search=status:1" }) {
			call(GET, "/businesses" + query, businessAdmin(mine), null).andExpect(status().isOk())
					.andExpect(jsonPath("$[*].id", containsInAnyOrder((int) mine)));
		}
		// This token holds the other business but lacks the view privilege, so listing is refused
		// with or without a search.
		String noView = token("ROLE_BUSINESS_ADMIN", new long[] { other }, "foundation/edit/business");
		call(GET, "/businesses", noView, null).andExpect(status().isForbidden());
		call(GET, "/businesses?search=status:1", noView, null).andExpect(status().isForbidden());
		// A business admin may neither read another business nor create one.
		call(GET, "/businesses/" + other, businessAdmin(mine), null).andExpect(status().isForbidden());
		call(POST, "/businesses", businessAdmin(mine), Map.of("name", "Not Allowed")).andExpect(status().isForbidden());
		// The escaping filter answers 400 FND-1201 for a restricted caller as well.
		expectCode(call(GET, "/businesses?filters=" + ESCAPING_FILTER, businessAdmin(mine), null), 400, "FND-1201");
	}

	@Test
	void instanceReferenceData() throws Exception {
		// Catalog's storeTypes are 1 and 2, and the top-level storeTypes list also has two
		// entries.
		call(GET, "/businesses/properties", superAdmin(), null).andExpect(status().isOk())
				.andExpect(jsonPath("$.services[?(@.name == 'catalog')].storeTypes[*]", containsInAnyOrder(1, 2)))
				.andExpect(jsonPath("$.locales[*].name", hasItem("en_US")))
				.andExpect(jsonPath("$.currencies[*].code", hasItem("USD")))
				.andExpect(jsonPath("$.countries[*].code", hasItem("US")))
				.andExpect(jsonPath("$.timeZones[*].id", hasItem("UTC")))
				.andExpect(jsonPath("$.storeTypes", hasSize(2)));
	}

	@Test
	void businessPropertiesLifecycle() throws Exception {
		long id = createBusiness("Props Co");
		String uri = "/businesses/" + id + "/properties";
		String token = businessAdmin(id);
		// Both new properties are created and both are answered.
		call(POST, uri, token, List.of(Map.of("name", "prop.a", "value", "1"), Map.of("name", "prop.b", "value", "2")))
				.andExpect(status().isCreated()).andExpect(jsonPath("$", hasSize(2)));
		// When some names are new, existing ones are skipped and only prop.c is answered; posting
		// only existing names instead gives 409 FND-1004, as errorsAnswerTheirCodes checks.
		call(POST, uri, token, List.of(Map.of("name", "prop.a", "value", "1"), Map.of("name", "prop.c", "value", "3")))
				.andExpect(status().isCreated()).andExpect(jsonPath("$[*].name", containsInAnyOrder("prop.c")));
		call(GET, uri + "/prop.b", token, null).andExpect(jsonPath("$.value").value("2"));
		call(PUT, uri + "/prop.b", token, Map.of("name", "prop.b", "value", "22")).andExpect(jsonPath("$.value").value("22"));
		// The name filter yields one row, carrying the value set by the PUT above.
		call(GET, uri + "?filters=name = \"prop.b\"", token, null).andExpect(header().string("x-total-count", "1"))
				.andExpect(jsonPath("$[0].value").value("22"));
		call(HttpMethod.DELETE, uri + "/prop.c", token, null).andExpect(status().isNoContent());
		// PUT on the list replaces every property: prop.a and prop.b are gone and only prop.z
		// remains.
		call(PUT, uri, token, List.of(Map.of("name", "prop.z", "value", "z"))).andExpect(status().isOk());
		call(GET, uri, token, null).andExpect(jsonPath("$[*].name", containsInAnyOrder("prop.z")));
	}

	@Test
	void propertyCountStaysRightWhenTheListIsCached() throws Exception {
		long id = createBusiness("Count Co");
		String uri = "/businesses/" + id + "/properties";
		call(POST, uri, businessAdmin(id), List.of(Map.of("name", "prop.a", "value", "1"), Map.of("name", "prop.b", "value", "2")));
		// The second GET may be answered from a cache, and its x-total-count header must still be
		// 2.
		for (int i = 0; i < 2; i++) {
			call(GET, uri, businessAdmin(id), null).andExpect(header().string("x-total-count", "2"));
		}
	}

	@Test
	void currencies() throws Exception {
		call(GET, "/currencies", superAdmin(), null).andExpect(status().isOk())
				.andExpect(jsonPath("$[*].code", hasItem("EUR")));
		// A business admin token may also read a single currency by its code.
		call(GET, "/currencies/USD", businessAdmin(1), null).andExpect(jsonPath("$.symbol").value("$"));
	}

	@Test
	void cacheClearingIsForSuperAdmins() throws Exception {
		// Clears one cache by name and then all caches; a business admin is refused with 403.
		call(GET, "/cache/clear/businessCache", superAdmin(), null).andExpect(content().string("Success"));
		call(GET, "/cache/clear", superAdmin(), null).andExpect(content().string("Success"));
		call(GET, "/cache/clear", businessAdmin(1), null).andExpect(status().isForbidden());
	}

	@Test
	void errorsAnswerTheirCodes() throws Exception {
		long id = createBusiness("Errors Co");
		String name = json(call(GET, "/businesses/" + id, superAdmin(), null)).get("name").asText();
		// Reusing an existing business name answers 400 FND-1001.
		expectCode(call(POST, "/businesses", superAdmin(), Map.of("name", name)), 400, "FND-1001");
		expectCode(call(GET, "/businesses/999999", superAdmin(), null), 404, "FND-1002");
		// status 5 fails validation, reported on the status field.
		expectCode(call(POST, "/businesses", superAdmin(), Map.of("name", "x", "status", 5)), 400, "FND-0003")
				.andExpect(jsonPath("$.validationErrors.fieldErrors[*].field", hasItem("status")));
		// Truncated JSON answers FND-0002, a different code from validation failures.
		expectCode(call(POST, "/businesses", superAdmin(), "{\"name\":"), 400, "FND-0002");
		// The list body is validated element by element, so errors carry the element index, here
		// [0].name.
		expectCode(call(POST, "/businesses/" + id + "/properties", superAdmin(), List.of(Map.of("name", "p", "value", ""))), 400, "FND-0003")
				.andExpect(jsonPath("$.validationErrors.fieldErrors[*].field", hasItem("[0].name")));
		// This body breaks two rules, and both field errors are reported together.
		expectCode(call(PUT, "/businesses/" + id + "/properties/color", superAdmin(), Map.of("name", "", "value", "x")), 400, "FND-0003")
				.andExpect(jsonPath("$.validationErrors.fieldErrors", hasSize(2)));
		// PATCH bodies are validated too: status 7 is rejected on the status field.
		expectCode(call(HttpMethod.PATCH, "/businesses/" + id, superAdmin(), Map.of("status", 7)), 400, "FND-0003")
				.andExpect(jsonPath("$.validationErrors.fieldErrors[0].field").value("status"));
		expectCode(call(GET, "/businesses/" + id + "/properties/nope", superAdmin(), null), 404, "FND-1003");
		expectCode(call(PUT, "/businesses/" + id + "/properties/nope", superAdmin(), Map.of("name", "nope", "value", "1")), 404, "FND-1003");
		// The first POST adds prop.a; repeating it with only that name then answers 409 FND-1004.
		call(POST, "/businesses/" + id + "/properties", superAdmin(), List.of(Map.of("name", "prop.a", "value", "1")));
		expectCode(call(POST, "/businesses/" + id + "/properties", superAdmin(), List.of(Map.of("name", "prop.a", "value", "1"))), 409, "FND-1004");
		// XXX is not a known currency, so 404 FND-1006.
		expectCode(call(GET, "/currencies/XXX", superAdmin(), null), 404, "FND-1006");
		// An incomplete comparison and an unclosed parenthesis are both malformed filters,
		// answering FND-1201.
		expectCode(call(GET, "/businesses?filters=name =", superAdmin(), null), 400, "FND-1201");
		expectCode(call(GET, "/businesses/" + id + "/properties?filters=(name = \"a\"", superAdmin(), null), 400, "FND-1201");
		expectCode(call(GET, "/businesses/" + id + "/properties?filters=" + ESCAPING_FILTER, superAdmin(), null), 400, "FND-1201");
		// A call without any token answers 400, not 403.
		call(GET, "/businesses/" + id, null, null).andExpect(status().isBadRequest());
		// A token signed with a different secret is refused with 403, even though it claims the
		// super admin role.
		call(GET, "/businesses/" + id, token("another-secret-of-at-least-32-bytes!", "ROLE_SUPER_ADMIN", new long[0], 5), null)
				.andExpect(status().isForbidden());
		// A business admin of another id is refused, and this 403 body carries no responseCode,
		// unlike the coded errors above.
		call(GET, "/businesses/" + id + "/properties", businessAdmin(id + 1), null).andExpect(status().isForbidden())
				.andExpect(jsonPath("$.responseCode").doesNotExist());
	}
}
