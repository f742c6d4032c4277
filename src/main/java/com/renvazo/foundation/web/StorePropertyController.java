/*
 * Exposes REST endpoints that create, replace, update, delete, read and list the named properties
 * of one store, with the store id taken from the path. Each handler lets its method-level
 * privilege expression run against that store id first. It then passes its arguments to the shared
 * StorePropertyService and returns the ResponseEntity built from the service's result. The list
 * endpoint gets its paging, filter, search and sort input from a model attribute method that
 * Spring runs before each handler of this controller. Request bodies are validated before any
 * service call is made.
 */
package com.renvazo.foundation.web;

import com.renvazo.foundation.dto.StorePropertyDTO;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.request.StorePropertyRequest;
import com.renvazo.foundation.service.StorePropertyService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "Store Properties")
@RestController
@RequestMapping("/stores/{storeId}/properties")
@Validated
public class StorePropertyController extends BaseController {

	/**
	 * This is the only collaborator and the controller's only field. Handlers keep no per-request
	 * state here, so one controller instance serves concurrent requests by delegating each call to
	 * this service.
	 */
	@Autowired
	private StorePropertyService storePropertyService;

	/**
	 * POST on the collection path creates properties from the list held in the request body. It
	 * calls the same service method as the PUT handler below and differs only in passing true as
	 * the last argument, so any change to how the service reads that flag affects both endpoints.
	 * The privilege expression refers to the parameter named id, which holds the storeId path
	 * variable. Renaming that parameter would detach the check from the path value.
	 */
	@ApiOperation(value = "${StorePropertyController.createStoreProperties.ApiOperation.value}", notes = "${StorePropertyController.createStoreProperties.ApiOperation.notes}", response = StorePropertyDTO[].class, nickname = "createStoreProperties")
	@ResponseStatus(value = HttpStatus.CREATED)
	@ApiResponses(value = {
			@ApiResponse(code = 201, message = "Created") })
	@PostMapping(value = "")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/create/store',#id)")
	public ResponseEntity<List<StorePropertyDTO>> createStoreProperties(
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
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id,
			@ApiParam(value = "${StorePropertyController.createStoreProperties.request.ApiParam.value}", required = true) @RequestBody(required = true) @Valid StorePropertyRequest request) {
		// Spring rejects a missing body, or one that fails @Valid, before this line runs, so
		// getProperties() is read only from a validated request. The status and body sent back are
		// those of the entity that getResponseEntity() builds from the service result.
		return storePropertyService.createOrUpdateStoreProperties(id, request.getProperties(), true).getResponseEntity();
	}

	/**
	 * PUT on the collection path sends the whole property list to the service in one call. It is
	 * guarded by the edit privilege instead of the create privilege that POST uses. Apart from
	 * that and the false flag, it binds exactly the same headers, path variable and body as
	 * createStoreProperties.
	 */
	@ApiOperation(value = "${StorePropertyController.updateStoreProperties.ApiOperation.value}", notes = "${StorePropertyController.updateStoreProperties.ApiOperation.notes}", response = StorePropertyDTO[].class, nickname = "replaceStoreProperties")
	@ResponseStatus(value = HttpStatus.OK)
	@ApiResponses(value = {
			@ApiResponse(code = 200, message = "Success"),
			@ApiResponse(code = 304, message = "Not modified", response = StorePropertyDTO[].class) })
	@PutMapping(value = "")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/edit/store',#id)")
	public ResponseEntity<List<StorePropertyDTO>> updateStoreProperties(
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
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id,
			@ApiParam(value = "${StorePropertyController.updateStoreProperties.request.ApiParam.value}", required = true) @RequestBody(required = true) @Valid StorePropertyRequest request) {
		// This is the same call as in the POST handler but with false. For example, a body
		// carrying two properties reaches the service as an identical list from either endpoint,
		// and only this boolean tells the two requests apart.
		return storePropertyService.createOrUpdateStoreProperties(id, request.getProperties(), false).getResponseEntity();
	}

	/**
	 * PUT on /{name} changes a single property of the store. Unlike the collection endpoints, the
	 * body here is one StorePropertyDTO rather than the list wrapper. The name from the path is
	 * passed to the service as its own argument, separate from the body. The check uses the same
	 * edit privilege on the store id as the bulk replace.
	 */
	@ApiOperation(value = "${StorePropertyController.updateStoreProperty.ApiOperation.value}", notes = "${StorePropertyController.updateStoreProperty.ApiOperation.notes}", response = StorePropertyDTO.class, nickname = "updateStorePropertyByName")
	@ResponseStatus(value = HttpStatus.OK)
	@ApiResponses(value = {
			@ApiResponse(code = 200, message = "Success") })
	@PutMapping(value = "/{name}")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/edit/store',#id)")
	public ResponseEntity<StorePropertyDTO> updateStoreProperty(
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
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id,
			@ApiParam(value = "${Common.storePropertyName.ApiParam.value}", required = true) @PathVariable(value = "name", required = true) String name,
			@ApiParam(value = "${StorePropertyController.updateStoreProperty.request.ApiParam.value}", required = true) @RequestBody(required = true) @Valid StorePropertyDTO request) {
		// The store id, path name and validated body are forwarded unchanged. This line adds no
		// checks of its own, so any outcome other than success has to come from the service result
		// or from an exception the service throws.
		return storePropertyService.updateStorePropertyByName(id, name, request).getResponseEntity();
	}

	/**
	 * DELETE on /{name} removes one property, addressed by store id and name. It is guarded by the
	 * edit privilege rather than a separate delete privilege, so any caller allowed to update this
	 * store's properties may also delete them. No body is read; only the headers and the two path
	 * variables are bound.
	 */
	@ApiOperation(value = "${StorePropertyController.deleteStoreProperty.ApiOperation.value}", notes = "${StorePropertyController.deleteStoreProperty.ApiOperation.notes}", response = String.class, nickname = "deleteStorePropertyByName")
	@ResponseStatus(value = HttpStatus.NO_CONTENT)
	@ApiResponses(value = {
			@ApiResponse(code = 204, message = "Deleted") })
	@DeleteMapping(value = "/{name}")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/edit/store',#id)")
	public ResponseEntity<StorePropertyDTO> deleteStoreProperty(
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
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id,
			@ApiParam(value = "${Common.storePropertyName.ApiParam.value}", required = true) @PathVariable(value = "name", required = true) String name) {
		// The response, including its status and any body, is whatever entity the service result
		// builds for the deleted name. The handler only forwards the store id and the name.
		return storePropertyService.deleteStorePropertyByName(id, name).getResponseEntity();
	}

	/**
	 * GET on /{name} returns one property of the store and requires only the view privilege on the
	 * store id. The handler is named findById, but it forwards the path name, not an id, to the
	 * lookup.
	 */
	@ApiOperation(value = "${StorePropertyController.findById.ApiOperation.value}", notes = "${StorePropertyController.findById.ApiOperation.notes}", response = StorePropertyDTO.class, nickname = "getStorePropertyByName")
	@ResponseStatus(value = HttpStatus.OK)
	@ApiResponses(value = {
			@ApiResponse(code = 200, message = "Success") })
	@GetMapping(value = "/{name}")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/view/store', #id)")
	public ResponseEntity<StorePropertyDTO> findById(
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
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id,
			@ApiParam(value = "${Common.storePropertyName.ApiParam.value}", required = true) @PathVariable(value = "name", required = true) String name) {
		// The store id and name go to the service as they were bound from the path. The returned
		// entity carries the single property or whatever other response the service result builds.
		return storePropertyService.getStorePropertyByName(id, name).getResponseEntity();
	}

	/**
	 * GET on the collection path lists the store's properties with paging, filtering and sorting.
	 * The handler receives these query values only as one combined filter object. For that reason
	 * the implicit parameters below describe them in the API docs, matching what
	 * filterRequestParam binds.
	 */
	@ApiOperation(value = "${StorePropertyController.findAll.ApiOperation.value}", notes = "${StorePropertyController.findAll.ApiOperation.notes}", response = StorePropertyDTO[].class, nickname = "getStoreProperties")
	@ResponseStatus(value = HttpStatus.OK)
	@ApiResponses(value = {
			@ApiResponse(code = 200, message = "Success") })
    @ApiImplicitParams({ 
        // Here page and size are only documented as integers. Their defaults of 1 and 100 are
        // applied by the @RequestParam declarations in filterRequestParam, not by these
        // annotations.
        @ApiImplicitParam(name = "page", value = "${Common.page.ApiParam.value}", dataType = "int", paramType = "query"),
        @ApiImplicitParam(name = "size", value = "${Common.size.ApiParam.value}", dataType = "int", paramType = "query"),
        @ApiImplicitParam(name = "filters", value = "${Common.FILTER_DESC_NEW.ApiParam.value}", dataType = "string", paramType = "query"),
        @ApiImplicitParam(name = "sort", value = "${Common.sort.ApiParam.value}", allowMultiple = true, dataType = "string", paramType = "query")
    })
	@GetMapping(value = "")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/view/store',#id)")
	public ResponseEntity<List<StorePropertyDTO>> findAll(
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
			@Valid @ModelAttribute("filter") FilterRequestParam filter,
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id) throws ReflectiveOperationException {
		// The filter arrives from the model under the name filter, already built by
		// filterRequestParam and checked by @Valid, so a constraint failure stops the request
		// before this call. A ReflectiveOperationException thrown by the service propagates out of
		// the handler unchanged.
		return storePropertyService.getStoreProperties(filter, id).getResponseEntity();
	}
	
	
	/**
	 * Binds the paging, filter, search and sort query parameters.
	 *
	 * @return the filter parameters for the list endpoint
	 */
	@ModelAttribute(value = "filter")
	public FilterRequestParam filterRequestParam(
			@RequestParam(value = "page", required = false, defaultValue = "1") int page,
			@RequestParam(value = "size", required = false, defaultValue = "100") int size,
			@RequestParam(value = "filters", required = false) String filters,
			@RequestParam(value = "search", required = false, defaultValue = "") String search,
			Sort sort) {
		// For example, ?page=2&size=10&search=abc with no filters yields FilterRequestParam(2, 10,
		// null, "abc", sort). With no query parameters at all it holds page 1, size 100, null
		// filters and an empty search string. Spring runs this method before every handler in this
		// controller, not only findAll. A non-numeric page or size therefore fails binding on any
		// endpoint here before the handler is reached.
		return new FilterRequestParam(page, size, filters, search, sort);
	}
}
