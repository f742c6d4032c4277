/*
 * Smoke tests of the running application: the ping endpoint, the generated API description at
 * /v2/api-docs, and the choice of message language through the x-locale header. Requests go either
 * through call(...) or straight through mvc with their headers set by hand.
 */
package com.renvazo.foundation;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class FoundationApplicationTest extends ApiTest {

	@Test
	void pingAnswersItsText() throws Exception {
		call(HttpMethod.GET, "/ping", null, null).andExpect(status().isOk())
				.andExpect(content().string(startsWith("Foundation service is pinging : ")));
	}

	@Test
	void apiDocsListTheControllersPaths() throws Exception {
		// Paths from several controllers must appear, the store POST must carry its summary, and
		// no ${ placeholder may be left unresolved anywhere in the document.
		call(HttpMethod.GET, "/v2/api-docs", null, null).andExpect(status().isOk())
				.andExpect(jsonPath("$.paths['/businesses']").exists())
				.andExpect(jsonPath("$.paths['/stores/{storeId}']").exists())
				.andExpect(jsonPath("$.paths['/stores/{storeId}/associations/{name}/properties']").exists())
				.andExpect(jsonPath("$.paths['/businesses/{businessId}/stores/{storeId}/serviceproperties']").exists())
				.andExpect(jsonPath("$.paths['/stores']['post'].summary").value("Create a store"))
				.andExpect(content().string(not(containsString("${"))));
	}

	@Test
	void xLocaleChoosesTheLanguageOfTheMessages() throws Exception {
		// 999999 serves as an id no store has; with x-locale fr_FR the not-found message comes
		// back in French, and the same request without the header answers in English.
		mvc.perform(get("/stores/999999").header("x-auth-token", superAdmin()).header("x-locale", "fr_FR"))
				.andExpect(status().isNotFound()).andExpect(jsonPath("$.responseMessage").value("Le magasin est introuvable."));
		mvc.perform(get("/stores/999999").header("x-auth-token", superAdmin()))
				.andExpect(jsonPath("$.responseMessage").value("The store was not found."));
	}
}
