/*
 * Exercises service property definitions under /services/{service}/properties and the values that
 * stores hold for them under /businesses/{businessId}/stores/{storeId}/serviceproperties.
 * Definitions are created and changed with the super admin's token; a store's values are written
 * by a PUT of a list, read back, patched one at a time, and also appear among the store's own
 * storeServiceProperties. Names built with System.nanoTime() keep a newly created definition
 * distinct from any existing one. Error cases assert both the HTTP status and the error code in
 * the answer.
 */
package com.renvazo.foundation;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * Service property definitions and the stores' values of them.
 */
class ServicePropertyTest extends ApiTest {

	private static final HttpMethod GET = HttpMethod.GET;
	private static final HttpMethod PUT = HttpMethod.PUT;

	/**
	 * Builds one value entry for the catalog service; a list of these forms the body of a PUT on a
	 * store's serviceproperties.
	 */
	private static Map<String, Object> value(String name, String value) {
		return Map.of("serviceName", "catalog", "name", name, "value", value);
	}

	@Test
	void servicePropertyDefinitions() throws Exception {
		String token = superAdmin();
		String name = "limit" + System.nanoTime();
		call(HttpMethod.POST, "/services/catalog/properties/" + name, token, Map.of("displayName", "Limit", "value", "10", "editable", true))
				.andExpect(status().isCreated()).andExpect(jsonPath("$.serviceName").value("catalog"))
				.andExpect(jsonPath("$.editable").value(true));
		// Sent as a raw string so that name can be explicitly null; the definition named in the
		// path is still updated, and its value becomes 20.
		call(PUT, "/services/catalog/properties/" + name, token, "{\"name\":null,\"displayName\":\"Limit\",\"value\":\"20\"}")
				.andExpect(status().isOk()).andExpect(jsonPath("$.value").value("20"));
		// filters takes an expression such as name = "limit123"; x-total-count must report exactly
		// one match, the definition just created.
		call(GET, "/services/properties?filters=name = \"" + name + "\"", token, null).andExpect(header().string("x-total-count", "1"))
				.andExpect(jsonPath("$[0].value").value("20"));
		// With a single expected item, containsInAnyOrder requires the order service to have
		// exactly one definition, autoCancelDays.
		call(GET, "/services/properties?search=serviceName:order", token, null)
				.andExpect(jsonPath("$[*].name", containsInAnyOrder("autoCancelDays")));
	}

	@Test
	void storeServicePropertiesLifecycle() throws Exception {
		long businessId = createBusiness("Settings Co", "catalog");
		long storeId = createStore(businessId);
		String token = businessAdmin(businessId);
		String uri = "/businesses/" + businessId + "/stores/" + storeId + "/serviceproperties";
		// Both rows returned by the PUT carry this store's id; the ids are cast to int because
		// JsonPath reads small numbers as Integer.
		call(PUT, uri, token, List.of(value("pageSize", "5"), value("enableCheckInventory", "true"))).andExpect(status().isOk())
				.andExpect(jsonPath("$[*].storeId", containsInAnyOrder((int) storeId, (int) storeId)));
		// Exactly the two values just written are on the store; the first row's id and name are
		// reused by the steps below.
		JsonNode values = json(call(GET, uri, token, null).andExpect(jsonPath("$", hasSize(2))));
		long id = values.get(0).get("id").asLong();
		call(GET, uri + "/" + id, token, null).andExpect(jsonPath("$.name").value(values.get(0).get("name").asText()));
		// PATCH sends only the value; the name must be unchanged in the answer.
		call(HttpMethod.PATCH, uri + "/" + id, token, Map.of("value", "7")).andExpect(status().isOk())
				.andExpect(jsonPath("$.value").value("7")).andExpect(jsonPath("$.name").value(values.get(0).get("name").asText()));
		// The store's own view shows the patched value 7, picked out by a JsonPath filter on the
		// row id.
		call(GET, "/stores/" + storeId, token, null).andExpect(jsonPath("$.storeServiceProperties[?(@.id == " + id + ")].value").value("7"));
	}

	@Test
	void replaceWithWhatGetGaveWritesNewRowsOfThisStore() throws Exception {
		long businessId = createBusiness("Replace Settings Co", "catalog");
		long storeId = createStore(businessId);
		long otherStore = createStore(businessId);
		String token = businessAdmin(businessId);
		String uri = "/businesses/" + businessId + "/stores/" + storeId + "/serviceproperties";
		String otherUri = "/businesses/" + businessId + "/stores/" + otherStore + "/serviceproperties";
		// The store is read once before its values change; the last assertion requires a later
		// read to show the new value rather than this earlier state.
		call(GET, "/stores/" + storeId, token, null);
		call(PUT, otherUri, token, List.of(value("pageSize", "1")));
		long otherId = json(call(GET, otherUri, token, null)).get(0).get("id").asLong();
		call(PUT, uri, token, List.of(value("pageSize", "5")));
		// The list exactly as GET returned it, ids included, is sent back with the first value
		// changed to 6, and the PUT must accept it.
		JsonNode sentBack = json(call(GET, uri, token, null));
		((com.fasterxml.jackson.databind.node.ObjectNode) sentBack.get(0)).put("value", "6");
		call(PUT, uri, token, sentBack.toString()).andExpect(status().isOk());
		// This entry carries the id of the other store's row; the checks below show the other
		// store keeps its value 1 and this store ends up with 9.
		call(PUT, uri, token, List.of(Map.of("id", otherId, "serviceName", "catalog", "name", "pageSize", "value", "9")))
				.andExpect(status().isOk());
		call(GET, otherUri, token, null).andExpect(jsonPath("$[*].value", containsInAnyOrder("1")));
		// Only 9 remains, so each PUT replaces this store's whole list instead of merging with the
		// values already there.
		call(GET, "/stores/" + storeId, token, null).andExpect(jsonPath("$.storeServiceProperties[*].value", containsInAnyOrder("9")));
	}

	@Test
	void errorsAnswerTheirCodes() throws Exception {
		String token = superAdmin();
		// Each case asserts status and code: an unknown service, pageSize posted again while it
		// already exists, an update of a definition that does not exist, and a filter using the ~
		// operator.
		expectCode(call(HttpMethod.POST, "/services/nope/properties/limit", token, Map.of("value", "1")), 404, "FND-1102");
		expectCode(call(HttpMethod.POST, "/services/catalog/properties/pageSize", token, Map.of("value", "1")), 409, "FND-1103");
		expectCode(call(PUT, "/services/catalog/properties/undefinedProp", token, Map.of("value", "1")), 404, "FND-1104");
		expectCode(call(GET, "/services/properties?filters=name ~ \"x\"", token, null), 400, "FND-1101");
		long businessId = createBusiness("Errors Settings Co", "catalog");
		long storeId = createStore(businessId);
		String uri = "/businesses/" + businessId + "/stores/" + storeId + "/serviceproperties";
		// A store value that names a property with no definition is refused with 400.
		expectCode(call(PUT, uri, token, List.of(value("undefinedProp", "1"))), 400, "FND-1105");
		expectCode(call(GET, uri + "/999999", token, null), 404, "FND-3201");
		// An unknown business and an unknown store in the path each answer 404, but with different
		// codes.
		expectCode(call(GET, "/businesses/999999/stores/" + storeId + "/serviceproperties", token, null), 404, "FND-1002");
		expectCode(call(GET, "/businesses/" + businessId + "/stores/999999/serviceproperties", token, null), 404, "FND-3001");
		// An upper-case service name with no value is refused; only the status is checked here.
		call(PUT, uri, token, List.of(Map.of("serviceName", "CATALOG", "name", "pageSize"))).andExpect(status().isBadRequest());
		// A business admin token for a different business id may not read this store's values.
		call(GET, uri, businessAdmin(businessId + 1), null).andExpect(status().isForbidden());
	}
}
