/*
 * Exposes a REST interface for the associations of one store under /stores/{storeId}/associations,
 * with bulk create and replace, and read, update and delete by association name. Each handler has
 * no logic of its own beyond argument binding: it passes the store id from the path, plus the
 * body, name, collection id or filter, to StoreAssociationService and returns that service
 * result's getResponseEntity() unchanged. The status code and body therefore come from the service
 * object, not from the Swagger annotations. Access is checked by a @PreAuthorize expression before
 * each handler runs. The list handler receives its paging, filter and sort input from a
 * @ModelAttribute factory method that Spring runs ahead of the handler.
 */
package com.renvazo.foundation.web;

import com.renvazo.foundation.dto.StoreAssociationDTO;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.request.StoreAssociationRequest;
import com.renvazo.foundation.service.StoreAssociationService;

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

@Api(tags = "Store Associations")
@RestController
@RequestMapping("/stores/{storeId}/associations")
@Validated
public class StoreAssociationController extends BaseController {

	/**
	 * Field injection means the service is present only once Spring has built the controller. A
	 * controller created with new in a plain unit test holds null here until the field is set by
	 * reflection or a test runner.
	 */
	@Autowired
	private StoreAssociationService associationService;

	/**
	 * The #id in the security expression resolves to the handler parameter named id, which is
	 * bound from the storeId path variable. Renaming that parameter, or compiling without
	 * parameter-name information, breaks the lookup. A storeId that is not numeric fails
	 * conversion to long before any check or handler code runs.
	 */
	@ApiOperation(value = "${StoreAssociationController.create.ApiOperation.value}", notes = "${StoreAssociationController.create.ApiOperation.notes}", response = StoreAssociationDTO[].class, nickname = "createAssociations")
	@ApiResponses({ @ApiResponse(code = 201, message = "Created") })
	@PostMapping
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/create/store',#id)")
	public ResponseEntity<List<StoreAssociationDTO>> create(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${StoreAssociationController.create.request.ApiParam.value}", required = true) @RequestBody(required = true) @Valid StoreAssociationRequest request,
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id) {
		// The @Valid body has already passed bean validation at this point, so only its
		// associations list is forwarded. Any other content of the request object is ignored here.
		// The store id is passed separately from the path, not from the body.
		return associationService.createAssociations(id, request.getAssociations()).getResponseEntity();
	}

	/**
	 * This takes the same StoreAssociationRequest body as create and is guarded by the edit
	 * privilege instead of the create one. Both the privilege check and the store id are resolved
	 * through #id, as in create.
	 */
	@ApiOperation(value = "${StoreAssociationController.update.ApiOperation.value}", notes = "${StoreAssociationController.update.ApiOperation.notes}", response = StoreAssociationDTO[].class, nickname = "replaceAssociations")
	@ApiResponses({ @ApiResponse(code = 201, message = "Created") })
	@PutMapping
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/edit/store',#id)")
	public ResponseEntity<List<StoreAssociationDTO>> update(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${StoreAssociationController.update.request.ApiParam.value}", required = true) @RequestBody(required = true) @Valid StoreAssociationRequest request,
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id) {
		// This delegates to replaceAssociations rather than createAssociations, so any difference
		// between adding to a store's associations and replacing them lives entirely in the
		// service.
		return associationService.replaceAssociations(id, request.getAssociations())
				.getResponseEntity();
	}
	
	/**
	 * This addresses a single association by the {name} path segment. It also requires a
	 * collectionId query parameter, which is bound to a primitive long. A request without it, or
	 * with a non-numeric value, is rejected during argument binding before the service is reached.
	 */
	@ApiOperation(value = "${StoreAssociationController.updateByName.ApiOperation.value}", notes = "${StoreAssociationController.updateByName.ApiOperation.notes}", response = StoreAssociationDTO.class, nickname = "updateAssociationByName")
	@ApiResponses({ @ApiResponse(code = 200, message = "Success") })
	@PutMapping("/{name}")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/edit/store',#id)")
	public ResponseEntity<StoreAssociationDTO> updateByName(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${StoreAssociationController.update.request.ApiParam.value}", required = true) @RequestBody(required = true) StoreAssociationDTO request,
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id,
			@ApiParam(value = "${Common.storeAssociationName.ApiParam.value}", required = true) @PathVariable String name,
			@ApiParam(value = "${Common.collectionid.ApiParam.value}", required = true) @RequestParam long collectionId) {
		// Four values go to the service: the store id and name from the path, the body as a single
		// StoreAssociationDTO, and the collection id from the query. The body is not annotated
		// @Valid, so no bean validation runs on it at this layer.
		return associationService.updateAssociationByName(id, name, request, collectionId)
				.getResponseEntity();
	}

	/**
	 * The list endpoint reads no paging or sort parameters itself. It receives them through the
	 * "filter" model attribute built by filterRequestParam, which is why the Swagger query
	 * parameters are declared here as implicit parameters.
	 */
	@ApiOperation(value = "${StoreAssociationController.findAll.ApiOperation.value}", notes = "${StoreAssociationController.findAll.ApiOperation.notes}", response = StoreAssociationDTO[].class, nickname = "getAssociations")
	@ResponseStatus(value = HttpStatus.OK)
	@ApiResponses({ @ApiResponse(code = 200, message = "Success") })
	@ApiImplicitParams({
			// These implicit parameters exist only for the generated API documentation. The values
			// actually used are read by filterRequestParam under the same names: page, size,
			// filters and sort.
			@ApiImplicitParam(name = "page", value = "${Common.page.ApiParam.value}", dataType = "int", paramType = "query"),
			@ApiImplicitParam(name = "size", value = "${Common.size.ApiParam.value}", dataType = "int", paramType = "query"),
			@ApiImplicitParam(name = "filters", value = "${Common.FILTER_DESC_NEW.ApiParam.value}", dataType = "string", paramType = "query"),
			@ApiImplicitParam(name = "sort", value = "${Common.sort.ApiParam.value}", allowMultiple = true, dataType = "string", paramType = "query") })
	@GetMapping
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/view/store',#id)")
	public ResponseEntity<List<StoreAssociationDTO>> findAll(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id,
			@Valid @ModelAttribute("filter") FilterRequestParam filter) {
		// Two values go to the service: the store id and the FilterRequestParam that
		// filterRequestParam built for this request. That filter has already passed @Valid, and
		// the service works out any paging or filtering from it. A request with no query string
		// still yields page 1 and size 100 from the factory defaults.
		return associationService.getAssociations(id, filter).getResponseEntity();
	}
	

	/**
	 * GET /{name} and the list GET share the same base path and differ only by the trailing
	 * segment, so a request for the bare base path never reaches this handler. Like updateByName,
	 * it needs a numeric collectionId query parameter.
	 */
	@ApiOperation(value = "${StoreAssociationController.findByName.ApiOperation.value}", notes = "${StoreAssociationController.findByName.ApiOperation.notes}", response = StoreAssociationDTO.class, nickname = "getAssociationByName")
	@ApiResponses({ @ApiResponse(code = 200, message = "Success") })
	@GetMapping("/{name}")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/view/store',#id)")
	public ResponseEntity<StoreAssociationDTO> findByName(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id,
			@ApiParam(value = "${Common.storeAssociationName.ApiParam.value}", required = true) @PathVariable String name,
			@ApiParam(value = "${Common.collectionid.ApiParam.value}", required = true) @RequestParam long collectionId) {
		// Three values go to the service: the store id, the association name and the collection
		// id. The service's response entity decides what is returned when no association by that
		// name exists.
		return associationService.getAssociationByName(id,name, collectionId).getResponseEntity();
	}
	
	/**
	 * Deleting is guarded by the edit privilege rather than a separate delete privilege, so any
	 * caller allowed to update a store's associations can also delete them.
	 */
	@ApiOperation(value = "${StoreAssociationController.deleteByName.ApiOperation.value}", notes = "${StoreAssociationController.deleteByName.ApiOperation.notes}", response = String.class, nickname = "deleteAssociationByName")
	@ApiResponses({ @ApiResponse(code = 204, message = "Success") })
	@DeleteMapping("/{name}")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/edit/store',#id)")
	public ResponseEntity<StoreAssociationDTO> deleteByName(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id,
			@ApiParam(value = "${Common.storeAssociationName.ApiParam.value}", required = true) @PathVariable String name,
			@ApiParam(value = "${Common.collectionid.ApiParam.value}", required = true) @RequestParam long collectionId) {
		// As with the other handlers, the response status and body come from whatever
		// getResponseEntity() yields. They do not come from the 204 declared in the Swagger
		// annotations above.
		return associationService.deleteAssociationByName(id,name, collectionId).getResponseEntity();
	}

	@ModelAttribute(value = "filter")
	public FilterRequestParam filterRequestParam(
			@RequestParam(value = "page", required = false, defaultValue = "1") int page,
			@RequestParam(value = "size", required = false, defaultValue = "100") int size,
			@RequestParam(value = "search", required = false, defaultValue = "") String search,
			@RequestParam(value = "filters", required = false) String filters,
			Sort sort) {
		// The constructor takes filters before search, while this method declares search first,
		// and both are Strings. Swapping them would compile and silently exchange the two values.
		// For example, ?page=2&filters=x yields FilterRequestParam(2, 100, "x", "", sort), with
		// search falling back to its empty default. The Sort argument is not a request parameter:
		// it must be supplied by a Sort argument resolver registered with Spring MVC.
		return new FilterRequestParam(page, size, filters, search, sort);
	}

}
