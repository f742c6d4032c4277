/*
 * Drives the store endpoints end to end: creating stores with locales, currencies, shippings,
 * properties and service associations; listing and paging them with filters and search; replacing
 * and patching them; the /search lookup of store ids by collection; store properties under
 * /stores/{id}/properties; and access limited to collections. businessWithStore() builds the
 * shared fixture and returns the business id at index 0 and the store id at index 1. Tokens come
 * from businessAdmin, superAdmin, or collectionToken for a catalog manager bound to one
 * collection. Several tests read a store or list before a change and again afterwards, and expect
 * the later answer to reflect the change.
 */
package com.renvazo.foundation;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.empty;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * Stores, store search and store properties.
 */
class StoreTest extends ApiTest {

	private static final HttpMethod GET = HttpMethod.GET;
	private static final HttpMethod POST = HttpMethod.POST;
	private static final HttpMethod PUT = HttpMethod.PUT;

	/**
	 * Catalog is tied to collection 5 with one property, ap, and one jurisdiction; loyalty is tied
	 * to collection 7 with no children. The tests rely on these numbers: collectionId=5 finds the
	 * fixture store, while collection 7 under catalog finds nothing.
	 */
	private static final List<Object> ASSOCIATIONS = List.of(
			Map.of("name", "catalog", "collectionId", 5, "properties", List.of(Map.of("name", "ap", "value", "1")),
					"jurisdiction", List.of(Map.of("countryCode", "US", "documentId", "d1"))),
			Map.of("name", "loyalty", "collectionId", 7));

	/** A business with catalog and loyalty, and a store with children of every kind. */
	private long[] businessWithStore() throws Exception {
		// The business gets both catalog and loyalty, so both entries of ASSOCIATIONS are allowed
		// on its store.
		long businessId = createBusiness("Store Co", "catalog", "loyalty");
		// The arguments after the business id are key and value pairs of extra store fields: one
		// locale, two currencies, one shipping, two properties and both associations.
		long storeId = createStore(businessId, "locales", List.of("fr_FR"), "currencies", List.of("USD", "EUR"),
				"shippings", List.of("US"), "properties", List.of(Map.of("name", "p1", "value", "x"), Map.of("name", "p2", "value", "y")),
				"associations", ASSOCIATIONS);
		return new long[] { businessId, storeId };
	}

	/** A catalog manager who may view the stores of one catalog collection of the business. */
	private String collectionToken(long businessId, long collectionId) {
		// The token holds ROLE_CATALOG_MANAGER on this one business only, limited to the given
		// collection, with the single permission foundation/view/store.
		return token(authorizationProperties.getSecret(), "ROLE_CATALOG_MANAGER", new long[] { businessId }, collectionId,
				"foundation/view/store");
	}

	@Test
	void createStoreWithItsChildren() throws Exception {
		long businessId = createBusiness("Create Store Co", "catalog", "loyalty");
		// Besides echoing the children it was sent, the answer must list en_US among the locales,
		// although only fr_FR was in the request.
		call(POST, "/stores", businessAdmin(businessId), storeBody(businessId, "locales", List.of("fr_FR"),
				"currencies", List.of("EUR"), "shippings", List.of("DE"), "properties", List.of(Map.of("name", "p1", "value", "x")),
				"associations", ASSOCIATIONS)).andExpect(status().isCreated())
				.andExpect(jsonPath("$.locales", containsInAnyOrder("en_US", "fr_FR")))
				.andExpect(jsonPath("$.currencies", containsInAnyOrder("EUR"))).andExpect(jsonPath("$.shippings[0]").value("DE"))
				.andExpect(jsonPath("$.properties[0].name").value("p1"))
				.andExpect(jsonPath("$.associations[*].name", containsInAnyOrder("catalog", "loyalty")))
				.andExpect(jsonPath("$.associations[?(@.name == 'catalog')].jurisdiction[0].countryCode").value("US"));
		// The body names business 0 and the business is given as the businessId query parameter
		// instead; the created store must belong to the business from the query.
		Map<String, Object> body = storeBody(0);
		call(POST, "/stores?businessId=" + businessId, businessAdmin(businessId), body).andExpect(status().isCreated())
				.andExpect(jsonPath("$.businessId").value(businessId));
	}

	@Test
	void listPageAndGetStores() throws Exception {
		long[] ids = businessWithStore();
		// A second store of type 2 with its own currency, shipping and locale, so that each filter
		// and search below matches this store alone.
		long other = createStore(ids[0], "type", 2, "currencies", List.of("GBP"), "shippings", List.of("DE"), "locales", List.of("de_DE"));
		String token = businessAdmin(ids[0]);
		String uri = "/stores?businessId=" + ids[0];
		call(GET, uri, token, null).andExpect(header().string("x-total-count", "2"));
		// A store of another business must leave this business's count at 2.
		createStore(createBusiness("Other List Co"));
		// An empty filters value and a larger page size do not change the count.
		call(GET, uri + "&filters=&size=50", token, null).andExpect(header().string("x-total-count", "2"));
		call(GET, uri + "&filters=type = \"2\"", token, null).andExpect(jsonPath("$[*].id", containsInAnyOrder((int) other)));
		// search takes field:value; every one of these four forms must pick out only the second
		// store.
		for (String search : new String[] { "locales:de_DE", "currencies:GBP", "shippings:DE", "type:2" }) {
			call(GET, uri + "&search=" + search, token, null).andExpect(jsonPath("$[*].id", containsInAnyOrder((int) other)));
		}
		// collectionId together with serviceName keeps only stores tied to catalog collection 5,
		// so just the fixture store, with its full locales.
		call(GET, uri + "&collectionId=5&serviceName=catalog", token, null).andExpect(header().string("x-total-count", "1"))
				.andExpect(jsonPath("$[0].id").value(ids[1])).andExpect(jsonPath("$[0].locales", containsInAnyOrder("en_US", "fr_FR")));
		// /stores/page wraps the results: size=1 puts one store in content, while totalCount still
		// counts both.
		call(GET, "/stores/page?size=1&businessId=" + ids[0], token, null).andExpect(jsonPath("$.content", hasSize(1)))
				.andExpect(jsonPath("$.pageableInfo.totalCount").value(2));
		call(GET, "/stores/" + ids[1], token, null).andExpect(jsonPath("$.currencies", containsInAnyOrder("USD", "EUR")))
				.andExpect(jsonPath("$.associations", hasSize(2)));
	}

	@Test
	void storeSearchGivesTheStoresOfEachCollection() throws Exception {
		long[] ids = businessWithStore();
		call(GET, "/search?serviceName=catalog&businessId=" + ids[0], businessAdmin(ids[0]), null).andExpect(status().isOk())
				.andExpect(jsonPath("$[0].collectionId").value(5)).andExpect(jsonPath("$[0].storeIds[0]").value(ids[1]));
		call(GET, "/search?serviceName=catalog&collectionId=7&businessId=" + ids[0], businessAdmin(ids[0]), null)
				.andExpect(jsonPath("$", empty()));
	}

	@Test
	void replaceWithWhatGetGaveKeepsTheChildren() throws Exception {
		long[] ids = businessWithStore();
		String token = businessAdmin(ids[0]);
		ObjectNode store = (ObjectNode) json(call(GET, "/stores/" + ids[1], token, null));
		// The body GET returned is sent back whole with name, locales and properties changed; the
		// associations are left as GET gave them.
		store.put("name", "Replaced").set("locales", JSON.valueToTree(List.of("es_ES")));
		store.set("properties", JSON.valueToTree(List.of(Map.of("name", "p1", "value", "z"))));
		call(PUT, "/stores/" + ids[1], token, store.toString()).andExpect(status().isOk());
		// en_US stays next to es_ES, and both associations, along with the catalog association's
		// property ap, survive the replace.
		call(GET, "/stores/" + ids[1], token, null).andExpect(jsonPath("$.name").value("Replaced"))
				.andExpect(jsonPath("$.locales", containsInAnyOrder("en_US", "es_ES")))
				.andExpect(jsonPath("$.associations[*].name", containsInAnyOrder("catalog", "loyalty")))
				.andExpect(jsonPath("$.associations[?(@.name == 'catalog')].properties[0].name").value("ap"));
		// p2 is gone and p1 now holds z, so the properties in the PUT replace the store's earlier
		// list.
		call(GET, "/stores/" + ids[1] + "/properties", token, null).andExpect(jsonPath("$[*].value", containsInAnyOrder("z")));
	}

	@Test
	void patchKeepsWhatItDoesNotResend() throws Exception {
		long[] ids = businessWithStore();
		String token = businessAdmin(ids[0]);
		// The store is read before the patch, so the read afterwards must show the changed name.
		call(GET, "/stores/" + ids[1], token, null);
		call(HttpMethod.PATCH, "/stores/" + ids[1], token, Map.of("name", "Patched")).andExpect(status().isOk());
		// Every field the PATCH left out keeps its value: locales, both currencies, the shipping
		// and both associations.
		call(GET, "/stores/" + ids[1], token, null).andExpect(jsonPath("$.name").value("Patched"))
				.andExpect(jsonPath("$.locales", containsInAnyOrder("en_US", "fr_FR")))
				.andExpect(jsonPath("$.currencies", containsInAnyOrder("USD", "EUR"))).andExpect(jsonPath("$.shippings[0]").value("US"))
				.andExpect(jsonPath("$.associations", hasSize(2)));
	}

	@Test
	void aStoreAskedForBeforeItExistsIsFoundOnceCreated() throws Exception {
		long businessId = createBusiness("Early Co");
		// The id just above the newest store, which no store has yet; it is asked for twice while
		// missing.
		long next = createStore(businessId) + 1;
		call(GET, "/stores/" + next, businessAdmin(businessId), null).andExpect(status().isNotFound());
		// The status of this request is not checked; it only needs to happen before the new store
		// exists.
		call(GET, "/stores/" + next + "/properties", businessAdmin(businessId), null);
		long created = createStore(businessId);
		// Once created, the store and its properties must both be found, even though missing ids
		// were asked for earlier.
		call(GET, "/stores/" + created, businessAdmin(businessId), null).andExpect(status().isOk());
		call(GET, "/stores/" + created + "/properties", businessAdmin(businessId), null).andExpect(status().isOk());
	}

	@Test
	void restrictedCallersSeeTheirCollectionsOnlyAndLeaveTheCachesWhole() throws Exception {
		long[] ids = businessWithStore();
		// A store with no associations, so no collection-limited caller should reach it.
		long plain = createStore(ids[0]);
		String admin = businessAdmin(ids[0]);
		String uri = "/stores?businessId=" + ids[0];
		call(GET, uri, admin, null).andExpect(jsonPath("$", hasSize(2)));
		// The admin reads the full store first; later admin reads must still see the full data
		// after the manager's limited reads.
		call(GET, "/stores/" + ids[1], admin, null);
		String manager = collectionToken(ids[0], 5);
		// The collection 5 manager sees only the store tied to that collection, with or without a
		// filter.
		call(GET, uri, manager, null).andExpect(jsonPath("$[*].id", containsInAnyOrder((int) ids[1])));
		call(GET, uri + "&filters=status = \"1\"", manager, null).andExpect(jsonPath("$[*].id", containsInAnyOrder((int) ids[1])));
		// The manager's view of the store lists only the catalog association; loyalty is left out.
		call(GET, "/stores/" + ids[1], manager, null).andExpect(jsonPath("$.associations[*].name", containsInAnyOrder("catalog")));
		// Reading a store outside the manager's collection is forbidden rather than empty.
		call(GET, "/stores/" + plain, manager, null).andExpect(status().isForbidden());
		// After the manager's limited answers, the admin again sees both stores and both
		// associations, so limited results do not carry over into full ones.
		call(GET, uri, admin, null).andExpect(jsonPath("$", hasSize(2)));
		call(GET, "/stores/" + ids[1], admin, null).andExpect(jsonPath("$.associations", hasSize(2)));
		String noMatch = collectionToken(ids[0], 99);
		// A collection no store uses gives an empty list, not a refusal, with or without a filter.
		call(GET, uri, noMatch, null).andExpect(jsonPath("$", empty()));
		call(GET, uri + "&filters=status = \"1\"", noMatch, null).andExpect(jsonPath("$", empty()));
		long other = createStore(ids[0], "associations", List.of(Map.of("name", "catalog", "collectionId", 6)));
		// Two roles on the same business, each limited to a different collection, see the union of
		// both collections: the stores in 5 and 6.
		String twoRoles = token(authorizationProperties.getSecret(), Map.of("ROLE_CATALOG_MANAGER", role(new long[] { ids[0] }, 5,
				"foundation/view/store"), "ROLE_CATALOG_EDITOR", role(new long[] { ids[0] }, 6, "foundation/view/store")));
		call(GET, uri, twoRoles, null).andExpect(jsonPath("$[*].id", containsInAnyOrder((int) ids[1], (int) other)));
	}

	@Test
	void storePropertiesLifecycle() throws Exception {
		long[] ids = businessWithStore();
		String token = businessAdmin(ids[0]);
		String uri = "/stores/" + ids[1] + "/properties";
		// p1 is already on the store and p3 is new; the created answer lists only p3, while
		// posting p1 alone further down answers 409.
		call(POST, uri, token, Map.of("properties", List.of(Map.of("name", "p1", "value", "a"), Map.of("name", "p3", "value", "c"))))
				.andExpect(status().isCreated()).andExpect(jsonPath("$[*].name", containsInAnyOrder("p3")));
		call(GET, uri + "?search=name:p3", token, null).andExpect(header().string("x-total-count", "1"))
				.andExpect(jsonPath("$[0].name").value("p3"));
		call(GET, uri + "?filters=name = \"p2\"", token, null).andExpect(jsonPath("$[0].value").value("y"));
		// PUT on one property path changes its value, and a following GET of that path returns the
		// new value.
		call(PUT, uri + "/p3", token, Map.of("name", "p3", "value", "cc")).andExpect(jsonPath("$.value").value("cc"));
		call(GET, uri + "/p3", token, null).andExpect(jsonPath("$.value").value("cc"));
		call(HttpMethod.DELETE, uri + "/p3", token, null).andExpect(status().isNoContent());
		// PUT on the properties collection replaces them all with p9; both the property list and
		// the store view then show only p9.
		call(PUT, uri, token, Map.of("properties", List.of(Map.of("name", "p9", "value", "9")))).andExpect(status().isOk());
		call(GET, uri, token, null).andExpect(jsonPath("$[*].name", containsInAnyOrder("p9")));
		call(GET, "/stores/" + ids[1], token, null).andExpect(jsonPath("$.properties[*].name", containsInAnyOrder("p9")));
	}

	@Test
	void errorsAnswerTheirCodes() throws Exception {
		long[] ids = businessWithStore();
		String token = businessAdmin(ids[0]);
		// Each case sets one field to an invalid value, a null timeZone included, and must fail
		// validation with 400 FND-0003, naming that field in fieldErrors.
		for (Object[] invalid : new Object[][] { { "name", "#bad" }, { "defaultLocale", "xx_XX" }, { "timeZone", "Mars/Base" },
				{ "defaultCurrency", "XYZ" }, { "timeZone", null } }) {
			// A new body for each case, so only one field is wrong at a time.
			Map<String, Object> body = storeBody(ids[0]);
			body.put((String) invalid[0], invalid[1]);
			expectCode(call(POST, "/stores", token, body), 400, "FND-0003")
					.andExpect(jsonPath("$.validationErrors.fieldErrors[*].field", hasItem(invalid[0])));
		}
		expectCode(call(POST, "/stores", superAdmin(), storeBody(999999)), 404, "FND-1002");
		// The association names tax, a service the business was not created with.
		expectCode(call(POST, "/stores", token, storeBody(ids[0], "associations", List.of(Map.of("name", "tax", "collectionId", 1)))),
				404, "FND-1102");
		// Still a single store, so none of the refused creations above was saved.
		call(GET, "/stores?businessId=" + ids[0], token, null).andExpect(jsonPath("$", hasSize(1)));
		expectCode(call(GET, "/stores/999999", superAdmin(), null), 404, "FND-3001");
		expectCode(call(PUT, "/stores/999999", superAdmin(), storeBody(ids[0])), 404, "FND-3001");
		long otherBusiness = createBusiness("Other Store Co");
		// Replacing the store with a body naming another business is refused, and so is the
		// business admin changing its type to 2, each with its own code.
		expectCode(call(PUT, "/stores/" + ids[1], superAdmin(), storeBody(otherBusiness)), 403, "FND-3002");
		expectCode(call(PUT, "/stores/" + ids[1], token, storeBody(ids[0], "type", 2)), 403, "FND-3003");
		// After the refused replacements, the catalog association still has its single property.
		call(GET, "/stores/" + ids[1], token, null).andExpect(jsonPath("$.associations[?(@.name == 'catalog')].properties", hasSize(1)));
		// A malformed search value and a filter with escaping characters, on both the store list
		// and the property list, answer 400 FND-1201.
		expectCode(call(GET, "/stores?businessId=" + ids[0] + "&search=@@", token, null), 400, "FND-1201");
		expectCode(call(GET, "/stores?businessId=" + ids[0] + "&filters=" + ESCAPING_FILTER, token, null), 400, "FND-1201");
		expectCode(call(GET, "/stores/" + ids[1] + "/properties?filters=" + ESCAPING_FILTER, token, null), 400, "FND-1201");
		// An unknown property name answers 404 for both reading and replacing it.
		expectCode(call(GET, "/stores/" + ids[1] + "/properties/zz", token, null), 404, "FND-3101");
		expectCode(call(PUT, "/stores/" + ids[1] + "/properties/zz", token, Map.of("name", "zz", "value", "1")), 404, "FND-3101");
		expectCode(call(POST, "/stores/" + ids[1] + "/properties", token, Map.of("properties", List.of(Map.of("name", "p1", "value", "1")))),
				409, "FND-3102");
		// A business admin reaches only its own business: listing, creating in, or replacing
		// across business lines is forbidden.
		call(GET, "/stores?businessId=" + otherBusiness, token, null).andExpect(status().isForbidden());
		call(POST, "/stores", token, storeBody(otherBusiness)).andExpect(status().isForbidden());
		call(PUT, "/stores/" + ids[1], businessAdmin(otherBusiness), storeBody(ids[0])).andExpect(status().isForbidden());
		// Two identical catalog associations with collection 9 are refused with 400 FND-0001 and
		// the generic invalid-data message.
		expectCode(call(POST, "/stores", token, storeBody(ids[0], "associations", List.of(Map.of("name", "catalog", "collectionId", 9),
				Map.of("name", "catalog", "collectionId", 9)))), 400, "FND-0001")
				.andExpect(jsonPath("$.responseMessage").value("The given data is invalid."));
	}
}
