/*
 * A Spring REST controller under /stores that creates, lists, pages, fetches, fully replaces and
 * partially patches stores. Each handler binds its headers, query or path values and JSON body,
 * then hands the real work to the injected StoreService, which is the only state the handlers
 * share. Before any handler body runs, Spring Security evaluates the @PreAuthorize expression on
 * it. For handlers that carry one, class-level @Validated applies any constraints on method
 * parameters. Before each handler in this controller, the filterRequestParam model-attribute
 * method builds the paging and filter object that getAll and findAll then receive under the name
 * "filter".
 */
package com.renvazo.foundation.web;

import com.renvazo.foundation.annotation.Patch;
import com.renvazo.foundation.annotation.PatchRequestBody;
import com.renvazo.foundation.dto.StoreDTO;
import com.renvazo.foundation.model.SKPage;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.service.StoreService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.net.HttpURLConnection;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * ------------------------------------------------------------------------
 * Web controller for Stores
 * ------------------------------------------------------------------------
 */

@Api(tags = "Stores")
@RestController
@Validated
@RequestMapping("/stores")
public class StoreController extends BaseController {

	/**
	 * Field-injected collaborator that every handler delegates to. The controller only translates
	 * HTTP input into service calls and wraps the results, so any change to create, read or update
	 * behaviour usually belongs in StoreService rather than here.
	 */
	@Autowired
	private StoreService storeService;

	@ApiOperation(value = "${StoreController.create.ApiOperation.value}", notes = "${StoreController.create.ApiOperation.notes}", response = StoreDTO.class, nickname = "createStore")
	@ResponseStatus(value = HttpStatus.CREATED)
	@ApiResponses(value = { @ApiResponse(code = HttpURLConnection.HTTP_CREATED, message = "Created") })
	@PostMapping(value = "")
	@PreAuthorize("hasPrivilegeForBusinessById('foundation/create/store', (#businessId != null ? #businessId : #request.getBusinessId()))")
	public ResponseEntity<StoreDTO> create(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) final String authToken,

			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") final String locale,

			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") final String version,

			@ApiParam(value = "${Common.store.ApiParam.value}", required = true) @Valid @RequestBody(required = true) StoreDTO request,

			@ApiParam(value = "${StoreController.create.businessId.ApiParam.value}", required = false) @RequestParam(value = "businessId", required = false) final Long businessId) {

		// Only a supplied query parameter overwrites the body. When it is null, the body keeps its
		// own businessId, which is the same value the authorization expression fell back to. In
		// the example above, the body's 3 becomes 7. Without this step a caller could pass the
		// check with one business id while the service stored the store under another.
		if (businessId != null) {
			request.setBusinessId(businessId);
		}

		// The service's result is returned with 201 Created, matching the status declared in the
		// @ResponseStatus and Swagger annotations above.
		return new ResponseEntity<StoreDTO>(storeService.createStore(request), HttpStatus.CREATED);
	}

	/**
	 * GET /stores/page, hidden from the generated Swagger docs, returns one page of stores wrapped
	 * in SKPage. businessId is a required primitive long, so a request without it fails parameter
	 * binding before the authorization check or the body runs. collectionId becomes 0 when absent.
	 * The implicit page, size, filters and sort parameters are documented here but are actually
	 * read by filterRequestParam.
	 */
	@ApiOperation(value = "${StoreController.findAll.ApiOperation.value}", notes = "${StoreController.findAll.ApiOperation.notes}", response = StoreDTO[].class, nickname = "getStores", hidden = true)
	@ResponseStatus(value = HttpStatus.OK)
	@ApiResponses(value = { @ApiResponse(code = HttpURLConnection.HTTP_OK, message = "Success"),
			@ApiResponse(code = HttpURLConnection.HTTP_UNAUTHORIZED, message = "Unauthorized"),
			@ApiResponse(code = HttpURLConnection.HTTP_BAD_REQUEST, message = "Bad Request"),
			@ApiResponse(code = HttpURLConnection.HTTP_BAD_METHOD, message = "Method Not Allowed") })
	@ApiImplicitParams(value = {
			@ApiImplicitParam(name = "page", value = "${Common.page.ApiParam.value}", dataType = "int", paramType = "query"),
			@ApiImplicitParam(name = "size", value = "${Common.size.ApiParam.value}", dataType = "int", paramType = "query"),
			@ApiImplicitParam(name = "filters", value = "${Common.FILTER_DESC_NEW.ApiParam.value}", dataType = "string", paramType = "query"),
			@ApiImplicitParam(name = "sort", value = "${Common.sort.ApiParam.value}", allowMultiple = true, dataType = "string", paramType = "query") })
	@GetMapping(value = "/page")
	@PreAuthorize("hasPrivilegeForBusinessById('foundation/view/store', #businessId)")
	public ResponseEntity<SKPage<StoreDTO>> getAll(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) final String authToken,

			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") final String locale,

			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") final String version,

			@ApiParam(value = "${Common.businessid.ApiParam.value}", required = true) @RequestParam("businessId") final long businessId,

			@ApiParam(value = "${Common.collectionid.ApiParam.value}", required = false) @RequestParam(value = "collectionId", required = false, defaultValue = "0") final long collectionId,

			@ApiParam(value = "${Common.servicename.ApiParam.value}", required = false) @RequestParam(value = "serviceName", required = false) final String serviceName,

			@Valid @ModelAttribute("filter") FilterRequestParam filter) throws ReflectiveOperationException {

		// All four filtering inputs go straight to the service, which builds the page. The filter
		// object already holds page, size, search, filters and sort from the model-attribute
		// method. Any ReflectiveOperationException thrown by the service propagates out of the
		// handler unchanged.
		return new ResponseEntity<SKPage<StoreDTO>>(storeService.getAllStores(businessId, collectionId, serviceName, filter),
				HttpStatus.OK);
	}

	/**
	 * GET /stores takes the same inputs and passes the same privilege check as getAll, but answers
	 * with a plain list instead of an SKPage wrapper. Both handlers rely on #businessId in the
	 * SpEL expression resolving to the Java parameter name, so renaming that parameter changes
	 * what the check sees.
	 */
	@ApiOperation(value = "${StoreController.findAll.ApiOperation.value}", notes = "${StoreController.findAll.ApiOperation.notes}", response = StoreDTO[].class, nickname = "getStores")
	@ResponseStatus(value = HttpStatus.OK)
	@ApiResponses(value = { @ApiResponse(code = HttpURLConnection.HTTP_OK, message = "Success") })
	@ApiImplicitParams(value = {
			@ApiImplicitParam(name = "page", value = "${Common.page.ApiParam.value}", dataType = "int", paramType = "query"),
			@ApiImplicitParam(name = "size", value = "${Common.size.ApiParam.value}", dataType = "int", paramType = "query"),
			@ApiImplicitParam(name = "filters", value = "${Common.FILTER_DESC_NEW.ApiParam.value}", dataType = "string", paramType = "query"),
			@ApiImplicitParam(name = "sort", value = "${Common.sort.ApiParam.value}", allowMultiple = true, dataType = "string", paramType = "query") })
	@GetMapping(value = "")
	@PreAuthorize("hasPrivilegeForBusinessById('foundation/view/store', #businessId)")
	public ResponseEntity<List<StoreDTO>> findAll(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) final String authToken,

			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") final String locale,

			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") final String version,

			@ApiParam(value = "${Common.businessid.ApiParam.value}", required = true) @RequestParam("businessId") final long businessId,

			@ApiParam(value = "${Common.collectionid.ApiParam.value}", required = false) @RequestParam(value = "collectionId", required = false, defaultValue = "0") final long collectionId,

			@ApiParam(value = "${Common.servicename.ApiParam.value}", required = false) @RequestParam(value = "serviceName", required = false) final String serviceName,

			@Valid @ModelAttribute("filter") FilterRequestParam filter) throws ReflectiveOperationException {

		// Unlike the other handlers, this one does not construct its own ResponseEntity. The
		// object returned by getStores supplies it through getResponseEntity(), so the status,
		// headers and body of this response are decided by that object and not here.
		return storeService.getStores(businessId, collectionId, serviceName, filter).getResponseEntity();
	}

	@ApiOperation(value = "${StoreController.findById.ApiOperation.value}", notes = "${StoreController.findById.ApiOperation.notes}", response = StoreDTO.class, nickname = "getStore")
	@ResponseStatus(value = HttpStatus.OK)
	@ApiResponses(value = { @ApiResponse(code = HttpURLConnection.HTTP_OK, message = "Success") })
	@GetMapping(value = "/{storeId}")
	public ResponseEntity<StoreDTO> findById(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = false) @RequestHeader(value = "x-auth-token", required = false) final String authToken,

			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") final String locale,

			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") final String version,

			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) @Min(1L) long id) {

		// The raw token is forwarded to getStore together with the id. When the header was
		// omitted, the value passed is null, so getStore has to cope with a missing token.
		return new ResponseEntity<StoreDTO>(storeService.getStore(id, authToken), HttpStatus.OK);
	}

	/**
	 * PUT /stores/{storeId} replaces a whole store from a validated body. The authorization
	 * expression receives the path-bound id through its Java parameter name #id, not the URL name
	 * storeId. Resolving #id depends on parameter names being available at runtime, so renaming
	 * the parameter changes which value is checked.
	 */
	@ApiOperation(value = "${StoreController.updateStore.ApiOperation.value}", notes = "${StoreController.updateStore.ApiOperation.notes}", response = StoreDTO.class, nickname = "replaceStore")
	@ResponseStatus(value = HttpStatus.OK)
	@ApiResponses(value = { @ApiResponse(code = HttpURLConnection.HTTP_OK, message = "Success") })
	@PutMapping(value = "/{storeId}")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/edit/store',#id)")
	public ResponseEntity<StoreDTO> updateStore(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) final String authToken,

			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") final String locale,

			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") final String version,

			@Valid @ApiParam(value = "${Common.store.ApiParam.value}", required = true) @RequestBody(required = true) StoreDTO request,

			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id) {

		// The store to replace is chosen by the path id, not by any id the body may carry. The
		// literal true is passed unchanged as the third argument of replaceStore.
		return new ResponseEntity<StoreDTO>(storeService.replaceStore(id, request, true), HttpStatus.OK);
	}

	@ApiOperation(value = "${StoreController.patchStore.ApiOperation.value}", notes = "${StoreController.patchStore.ApiOperation.notes}", response = StoreDTO.class, nickname = "updateStore")
	@ApiImplicitParam(name = "store", value = "${StoreController.patchStore.store.ApiParam.value}", required = true, dataType = "Store", paramType = "body")
	@ResponseStatus(value = HttpStatus.OK)
	@ApiResponses(value = { @ApiResponse(code = HttpURLConnection.HTTP_OK, message = "Success") })
	@PatchMapping(value = "/{storeId}", produces = "application/json")
	@Patch(service = StoreService.class, types = Long.class, methodName = "findStoreById", pathVariableName = "storeId",objectName="store")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/edit/store',#id)")
	public ResponseEntity<StoreDTO> patchStore(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) final String authToken,

			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") final String locale,

			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") final String version,

			@ApiParam(value = "${StoreController.patchStore.store.ApiParam.value}", required = true) @Valid @PatchRequestBody StoreDTO store,

			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id) {

		// Partial changes go through updateStore, a different service path from the replaceStore
		// call used by PUT. The authorization check uses the same expression with #id as
		// updateStore.
		return new ResponseEntity<StoreDTO>(storeService.updateStore(id, store), HttpStatus.OK);
	}

	@ModelAttribute(value = "filter")
	public FilterRequestParam filterRequestParam(
			@RequestParam(value = "page", required = false, defaultValue = "1") int page,
			@RequestParam(value = "size", required = false, defaultValue = "100") int size,
			@RequestParam(value = "search", required = false) String search,
			@RequestParam(value = "filters", required = false) String filters, Sort sort) {

		// The constructor takes filters before search, the reverse of the parameter order above.
		// Both are Strings, so swapping them would compile and silently exchange the two values.
		return new FilterRequestParam(page, size, filters, search, sort);
	}
}
