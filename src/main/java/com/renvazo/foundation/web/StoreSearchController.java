/*
 * Serves one search endpoint that returns a list of StoreSearchDTO for a business, optionally
 * narrowed to a set of collection ids, for a named service. The handler checks the caller's view
 * privilege against the business id. It then forwards the business id, collection ids and service
 * name to StoreService and returns the entity built from its result.
 */
package com.renvazo.foundation.web;

import com.renvazo.foundation.dto.StoreSearchDTO;
import com.renvazo.foundation.service.StoreService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "Store Search")
@RestController
@Validated
@RequestMapping("/search")
public class StoreSearchController extends BaseController {

	/**
	 * This is the single service that the search handler delegates to. The controller keeps no
	 * other state.
	 */
	@Autowired
	private StoreService storeService;

	/**
	 * Unlike the store property endpoints, access here is checked by business id, through the
	 * parameter named businessId that the expression references. Renaming that parameter would
	 * break the check. Both businessId and serviceName are required, so a request missing either
	 * one, or with a non-numeric businessId, is rejected by Spring before the handler runs.
	 */
	@ApiOperation(value = "${StoreSearchController.findAll.ApiOperation.value}", notes = "${StoreSearchController.findAll.ApiOperation.notes}", response = StoreSearchDTO[].class, nickname = "getStoreIds")
	@ResponseStatus(value = HttpStatus.OK)
	@ApiResponses(value = {
			@ApiResponse(code = 200, message = "Success") })
	@GetMapping(value = "")
	@PreAuthorize("hasPrivilegeForBusinessById('foundation/view/store', #businessId)")
	public ResponseEntity<List<StoreSearchDTO>> findAll(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. "
					+ "The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. "
					+ "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. "
					+ "Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. "
					+ "The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. "
					+ "Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:"
					+ "<ul>"
					+ "<li>Token validation against the secret key</li>"
					+ "<li>Expiry time should be in the future</li>"
					+ "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>"
					+ "</ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${Common.businessid.ApiParam.value}", required = true) @RequestParam(value = "businessId", required = true) long businessId,
			@ApiParam(value = "${Common.collectionid.ApiParam.value}", required = false) @RequestParam(value = "collectionId", required = false) Set<Long> collectionIds,
			@ApiParam(value = "${Common.servicename.ApiParam.value}", required = true) @RequestParam(value = "serviceName", required = true) String serviceName) throws ReflectiveOperationException {
		// Repeated collectionId parameters, or a comma-separated list, bind into the set, so a
		// duplicate such as collectionId=5&collectionId=5 becomes the single entry 5. When the
		// parameter is absent, the set is null and is passed to the service as null.
		return storeService.getStoreIds(businessId, collectionIds, serviceName).getResponseEntity();
	}
}
