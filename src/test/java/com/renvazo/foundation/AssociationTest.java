/*
 * Integration tests for the store associations endpoints and the properties each association
 * holds, driven through the calls, tokens and helpers of ApiTest. Each test first builds a fresh
 * business and store with store(), which sets businessId, token and uri, so every test must call
 * it before using those fields. The tests cover listing with sort, search, filters and paging;
 * create, replace and delete; that a delete touches only the named collection; that cached lists
 * respect filters and caller restrictions; and the error codes and 403 answers.
 */
package com.renvazo.foundation;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * Store associations and their properties.
 */
class AssociationTest extends ApiTest {

	private static final HttpMethod GET = HttpMethod.GET;
	private static final HttpMethod POST = HttpMethod.POST;
	private static final HttpMethod PUT = HttpMethod.PUT;
	private static final HttpMethod DELETE = HttpMethod.DELETE;

	/**
	 * Set by store() in each test; JUnit creates a new instance for each test method, so values
	 * never carry over between tests.
	 */
	private long businessId;

	private String token;

	private String uri;

	/** A store of a business with catalog and loyalty, with the associations catalog/5 and loyalty/7. */
	private void store() throws Exception {
		// Both catalog and loyalty must be services of the business, since an association naming a
		// service the business lacks, such as tax, answers 404 FND-1102.
		businessId = createBusiness("Association Co", "catalog", "loyalty");
		token = businessAdmin(businessId);
		// The catalog association carries property ap=1, which a later POST in
		// errorsAnswerTheirCodes repeats to get 409 FND-3402.
		long storeId = createStore(businessId, "associations", List.of(Map.of("name", "catalog", "collectionId", 5,
				"properties", List.of(Map.of("name", "ap", "value", "1"))), Map.of("name", "loyalty", "collectionId", 7)));
		uri = "/stores/" + storeId + "/associations";
	}

	/**
	 * Wraps the given maps in the {associations: [...]} body that POST and PUT on the list
	 * endpoint take.
	 */
	private static Map<String, Object> associations(Object... associations) {
		return Map.of("associations", List.of(associations));
	}

	@Test
	void associationsLifecycle() throws Exception {
		store();
		// Adds a third association, catalog/6, with a property and a jurisdiction, so the store
		// now holds collections 5, 6 and 7.
		call(POST, uri, token, associations(Map.of("name", "catalog", "collectionId", 6, "properties", List.of(Map.of("name", "k", "value", "v")),
				"jurisdiction", List.of(Map.of("countryCode", "FR", "documentId", "d"))))).andExpect(status().isCreated())
				.andExpect(jsonPath("$[0].jurisdiction[0].countryCode").value("FR"));
		// size=2 with collectionId descending keeps 7 and 6 of 5, 6, 7, while x-total-count still
		// reports all 3.
		call(GET, uri + "?sort=collectionId,desc&size=2", token, null).andExpect(header().string("x-total-count", "3"))
				.andExpect(jsonPath("$[*].collectionId", containsInAnyOrder(7, 6)));
		// The search name:loyalty matches only the loyalty association, whose collection is 7.
		call(GET, uri + "?search=name:loyalty", token, null).andExpect(jsonPath("$[*].collectionId", containsInAnyOrder(7)));
		// A single association is addressed by service name plus collectionId, since catalog now
		// has two collections.
		call(GET, uri + "/catalog?collectionId=6", token, null).andExpect(jsonPath("$.properties[0].name").value("k"));
		call(PUT, uri + "/catalog?collectionId=6", token, Map.of("name", "catalog", "defaultAssociation", true))
				.andExpect(jsonPath("$.defaultAssociation").value(true));
		// Deleting catalog/6 brings the list back to 5 and 7.
		call(DELETE, uri + "/catalog?collectionId=6", token, null).andExpect(status().isNoContent());
		call(GET, uri, token, null).andExpect(jsonPath("$[*].collectionId", containsInAnyOrder(5, 7)));
		// PUT on the list replaces every association: afterwards only loyalty/3 remains and
		// catalog/5 and loyalty/7 are gone.
		call(PUT, uri, token, associations(Map.of("name", "loyalty", "collectionId", 3))).andExpect(status().isOk());
		call(GET, uri, token, null).andExpect(jsonPath("$[*].collectionId", containsInAnyOrder(3)));
	}

	@Test
	void deleteRemovesOnlyTheCollectionNamed() throws Exception {
		store();
		// Catalog now has collections 5 and 6; deleting 5 must leave 6 readable.
		call(POST, uri, token, associations(Map.of("name", "catalog", "collectionId", 6)));
		call(DELETE, uri + "/catalog?collectionId=5", token, null).andExpect(status().isNoContent());
		call(GET, uri + "/catalog?collectionId=6", token, null).andExpect(status().isOk());
	}

	@Test
	void filteredListsAreNotAnsweredFromAnotherFiltersCache() throws Exception {
		store();
		// The two calls differ only in the filter; answering the second from the first one's cache
		// entry would give 5 instead of 7.
		call(GET, uri + "?filters=collectionId = \"5\"", token, null).andExpect(jsonPath("$[*].collectionId", containsInAnyOrder(5)));
		call(GET, uri + "?filters=collectionId = \"7\"", token, null).andExpect(jsonPath("$[*].collectionId", containsInAnyOrder(7)));
	}

	@Test
	void restrictedCallerSeesItsCollectionsAndLeavesTheCacheWhole() throws Exception {
		store();
		// The admin sees both collections first; the manager token holds only collection 5 of
		// catalog and sees 5 alone; the admin's repeat call must still see 5 and 7, so the
		// restricted answer did not replace the full one.
		call(GET, uri, token, null).andExpect(jsonPath("$[*].collectionId", containsInAnyOrder(5, 7)));
		// Built directly to name the role; businessAdmin tokens also hold collection 5, through
		// ApiTest's default.
		String manager = token(authorizationProperties.getSecret(), "ROLE_CATALOG_MANAGER", new long[] { businessId }, 5,
				"foundation/view/store");
		call(GET, uri, manager, null).andExpect(jsonPath("$[*].collectionId", containsInAnyOrder(5)));
		call(GET, uri, token, null).andExpect(jsonPath("$[*].collectionId", containsInAnyOrder(5, 7)));
	}

	@Test
	void associationPropertiesLifecycle() throws Exception {
		store();
		String properties = uri + "/loyalty/properties";
		// loyalty/7 starts with no properties, so after this POST its list is exactly a and b.
		call(POST, properties + "?collectionId=7", token, Map.of("properties", List.of(Map.of("name", "a", "value", "1"),
				Map.of("name", "b", "value", "2")))).andExpect(status().isCreated());
		call(GET, properties, token, null).andExpect(jsonPath("$[*].name", containsInAnyOrder("a", "b")));
		call(GET, properties + "?filters=name = \"b\"", token, null).andExpect(jsonPath("$[*].name", containsInAnyOrder("b")));
		call(GET, properties + "/a?collectionId=7", token, null).andExpect(jsonPath("$.value").value("1"));
		call(PUT, properties + "/a?collectionId=7", token, Map.of("name", "a", "value", "11")).andExpect(jsonPath("$.value").value("11"));
		call(DELETE, properties + "/b?collectionId=7", token, null).andExpect(status().isNoContent());
		// PUT on the property list replaces all of them: only c remains, and the association
		// itself then reports only c too.
		call(PUT, properties + "?collectionId=7", token, Map.of("properties", List.of(Map.of("name", "c", "value", "3"))))
				.andExpect(status().isOk());
		call(GET, properties, token, null).andExpect(jsonPath("$[*].name", containsInAnyOrder("c")));
		call(GET, uri + "/loyalty?collectionId=7", token, null).andExpect(jsonPath("$.properties[*].name", containsInAnyOrder("c")));
	}

	@Test
	void errorsAnswerTheirCodes() throws Exception {
		store();
		// An unknown store answers 404 FND-3001, even for the super admin.
		expectCode(call(GET, "/stores/999999/associations", superAdmin(), null), 404, "FND-3001");
		// collectionId 66 is not an association of the store, which gives FND-3302 both on read
		// and on property creation.
		expectCode(call(GET, uri + "/catalog?collectionId=66", token, null), 404, "FND-3302");
		expectCode(call(POST, uri + "/catalog/properties?collectionId=66", token, Map.of("properties", List.of(Map.of("name", "a")))),
				404, "FND-3302");
		// catalog/5 already exists, hence 409 FND-3303.
		expectCode(call(POST, uri, token, associations(Map.of("name", "catalog", "collectionId", 5))), 409, "FND-3303");
		// tax is not a service of the business; POST and PUT both reject it, and the following GET
		// checks that the failed PUT left 5 and 7 in place.
		expectCode(call(POST, uri, token, associations(Map.of("name", "tax", "collectionId", 1))), 404, "FND-1102");
		expectCode(call(PUT, uri, token, associations(Map.of("name", "tax", "collectionId", 1))), 404, "FND-1102");
		call(GET, uri, token, null).andExpect(jsonPath("$[*].collectionId", containsInAnyOrder(5, 7)));
		// The name 9x fails validation, and the field path associations[0].name shows errors of
		// list elements are reported with their index.
		expectCode(call(POST, uri, token, associations(Map.of("name", "9x", "collectionId", 1))), 400, "FND-0003")
				.andExpect(jsonPath("$.validationErrors.fieldErrors[*].field", hasItem("associations[0].name")));
		// Two jurisdictions with the same country code answer 400 FND-3304.
		expectCode(call(POST, uri, token, associations(Map.of("name", "loyalty", "collectionId", 8, "jurisdiction",
				List.of(Map.of("countryCode", "FR"), Map.of("countryCode", "FR"))))), 400, "FND-3304");
		// Property zz does not exist on catalog/5, so 404 FND-3401; ap does exist there, so
		// posting it again is 409 FND-3402.
		expectCode(call(GET, uri + "/catalog/properties/zz?collectionId=5", token, null), 404, "FND-3401");
		expectCode(call(POST, uri + "/catalog/properties?collectionId=5", token, Map.of("properties", List.of(Map.of("name", "ap", "value", "1")))),
				409, "FND-3402");
		// ESCAPING_FILTER is rejected with different codes per endpoint: FND-3301 on the
		// association list and FND-1201 on the property list.
		expectCode(call(GET, uri + "?filters=" + ESCAPING_FILTER, token, null), 400, "FND-3301");
		expectCode(call(GET, uri + "/catalog/properties?filters=" + ESCAPING_FILTER, token, null), 400, "FND-1201");
		// The store belongs to another business and the admin token holds only businessId, so
		// reading and writing its associations both answer 403.
		long otherStore = createStore(createBusiness("Other Association Co"));
		call(GET, "/stores/" + otherStore + "/associations", token, null).andExpect(status().isForbidden());
		call(POST, "/stores/" + otherStore + "/associations", token, associations()).andExpect(status().isForbidden());
	}
}
