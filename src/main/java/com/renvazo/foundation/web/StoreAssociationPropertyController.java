/*
 * Exposes HTTP endpoints for creating, listing, reading, replacing, updating and deleting the
 * properties of one named association of a store, addressed by the storeId and name path segments.
 * For each request, Spring first evaluates a privilege expression against the store id. It then
 * binds and validates the headers, path values, query values and body, and the handler passes
 * those values directly to the injected service. Every handler returns the ResponseEntity that the
 * service result produces, so status codes and bodies are decided there, not here. The list
 * endpoint gets its paging, filter, search and sort settings from a FilterRequestParam, which a
 * model-attribute method in this class builds before the handler runs.
 */
package com.renvazo.foundation.web;

import com.renvazo.foundation.dto.StoreAssociationPropertyDTO;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.request.StoreAssociationPropertyRequest;
import com.renvazo.foundation.service.StoreAssociationPropertyService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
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
import org.springframework.web.bind.annotation.RestController;

@Api(tags = {"Store Association Properties"})
@RestController
@RequestMapping("/stores/{storeId}/associations/{name}/properties")
@Validated
public class StoreAssociationPropertyController extends BaseController {

	// This field is the only collaborator, and Spring injects it when the bean is created. Every
	// endpoint delegates all lookup, persistence and response building to it, so changes to status
	// codes or error handling belong in the service, not in these handlers.
	@Autowired
	private StoreAssociationPropertyService associationPropertyService;

	// Creates properties with a POST to the base path. The @PreAuthorize check runs before the
	// body and receives #id, which is the parameter named id bound from the storeId path segment.
	// The collectionId query value is not part of the check; it is only forwarded. @Valid on the
	// request body means a body that fails its constraints is rejected during binding, and the
	// service is never called. Only the property list inside the request wrapper reaches the
	// service.
	@ApiOperation(value = "${StoreAssociationPropertyController.createStoreAssociationProperties.ApiOperation.value}", notes = "${StoreAssociationPropertyController.createStoreAssociationProperties.ApiOperation.notes}", response = StoreAssociationPropertyDTO[].class, nickname = "createAssociationProperties")
	@ApiResponses({ @ApiResponse(code = HttpServletResponse.SC_CREATED, message = "Created", response = StoreAssociationPropertyDTO[].class) })
	@PostMapping("")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/create/store',#id)")
	public ResponseEntity<List<StoreAssociationPropertyDTO>> createStoreAssociationProperties(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:"
					+ "<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${StoreAssociationPropertyController.createStoreAssociationProperties.request.ApiParam.value}", required = true) @Valid @RequestBody(required = true) StoreAssociationPropertyRequest request,
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id,
			@ApiParam(value = "${Common.storeAssociationName.ApiParam.value}", required = true) @PathVariable String name,
			@ApiParam(value = "${Common.collectionid.ApiParam.value}", required = true) @RequestParam long collectionId) {
		// The service receives the store id, the association name, the property list and the
		// collection id, in that order. The response status, including whether the documented 201
		// is used, comes from the returned result and not from this method.
		return associationPropertyService.createAssociationProperties(id, name, request.getProperties(), collectionId)
				.getResponseEntity();
	}

	// A PUT to the base path takes exactly the same parameters and body type as the POST handler,
	// and its request description reuses the create handler's documentation key. It differs in two
	// ways: it requires the edit privilege instead of the create privilege, and it delegates to
	// replaceAssociationProperties instead of createAssociationProperties.
	@ApiOperation(value = "${StoreAssociationPropertyController.update.ApiOperation.value}", notes = "${StoreAssociationPropertyController.update.ApiOperation.notes}", response = StoreAssociationPropertyDTO[].class, nickname = "replaceAssociationProperties")
	@ApiResponses({ @ApiResponse(code = HttpServletResponse.SC_OK, message = "Updated", response = StoreAssociationPropertyDTO[].class) })
	@PutMapping("")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/edit/store',#id)")
	public ResponseEntity<List<StoreAssociationPropertyDTO>> update(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:"
					+ "<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${StoreAssociationPropertyController.createStoreAssociationProperties.request.ApiParam.value}", required = true) @Valid @RequestBody(required = true) StoreAssociationPropertyRequest request,
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id,
			@ApiParam(value = "${Common.storeAssociationName.ApiParam.value}", required = true) @PathVariable String name,
			@ApiParam(value = "${Common.collectionid.ApiParam.value}", required = true) @RequestParam long collectionId) {
		// The arguments are in the same order as in the create call: store id, association name,
		// property list, collection id. Any difference between creating and replacing is
		// implemented by the service.
		return associationPropertyService.replaceAssociationProperties(id, name, request.getProperties(), collectionId)
				.getResponseEntity();
	}

	// Updates one property through a PUT to /{propertyName}. The body here is a single
	// StoreAssociationPropertyDTO, not the list wrapper used by the collection endpoints, and it
	// is validated with @Valid before the method runs. For example, PUT
	// /stores/7/associations/brands/properties/color?collectionId=3 results in
	// updateAssociationPropertyByName(7, "brands", "color", dto, 3).
	@ApiOperation(value = "${StoreAssociationPropertyController.updateByName.ApiOperation.value}", notes = "${StoreAssociationPropertyController.updateByName.ApiOperation.notes}", response = StoreAssociationPropertyDTO.class, nickname = "updateAssociationPropertyByName")
	@ApiResponses({ @ApiResponse(code = HttpServletResponse.SC_OK, message = "Success", response = StoreAssociationPropertyDTO.class) })
	@PutMapping("/{propertyName}")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/edit/store',#id)")
	public ResponseEntity<StoreAssociationPropertyDTO> updateByName(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:"
					+ "<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${StoreAssociationPropertyController.updateByName.request.ApiParam.value}", required = true) @Valid @RequestBody(required = true) StoreAssociationPropertyDTO request,
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id,
			@ApiParam(value = "${Common.storeAssociationName.ApiParam.value}", required = true) @PathVariable String name,
			@ApiParam(value = "${Common.storeAssociationPropertyName.ApiParam.value}", required = true) @PathVariable String propertyName,
			@ApiParam(value = "${Common.collectionid.ApiParam.value}", required = true) @RequestParam long collectionId) {
		// The whole DTO is forwarded together with the property name from the path. The service
		// decides how that path name relates to anything the body itself contains.
		return associationPropertyService.updateAssociationPropertyByName(id, name, propertyName, request, collectionId)
				.getResponseEntity();
	}

	// Lists the properties of the association with a GET to the base path. Unlike the other
	// handlers, it declares no collectionId parameter and needs only the view privilege on the
	// store id. The page, size, filters and sort query values are documented as implicit
	// parameters because this method does not bind them itself. They arrive already assembled in
	// the "filter" model attribute, which @Valid then checks.
	@ApiOperation(value = "${StoreAssociationPropertyController.find.ApiOperation.value}", notes = "${StoreAssociationPropertyController.find.ApiOperation.notes}", response = StoreAssociationPropertyDTO[].class, nickname = "getAssociationProperties")
	@ApiResponses({ @ApiResponse(code = HttpServletResponse.SC_CREATED, message = "Created", response = StoreAssociationPropertyDTO.class) })
	@ApiImplicitParams({ @ApiImplicitParam(name = "page", value = "${StoreAssociationPropertyController.find.ApiImplicitParams.value.0.ApiImplicitParam.value}", dataType = "int", paramType = "query"),
			@ApiImplicitParam(name = "size", value = "${StoreAssociationPropertyController.find.ApiImplicitParams.value.1.ApiImplicitParam.value}", dataType = "int", paramType = "query"),
			@ApiImplicitParam(name = "filters", value = "${Common.FILTER_DESC_NEW.ApiParam.value}", dataType = "string", paramType = "query"),
			@ApiImplicitParam(name = "sort", value = "${StoreAssociationPropertyController.find.ApiImplicitParams.value.3.ApiImplicitParam.value}", allowMultiple = true, dataType = "string", paramType = "query") })
	@GetMapping("")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/view/store',#id)")
	public ResponseEntity<List<StoreAssociationPropertyDTO>> find(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:"
					+ "<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id,
			@ApiParam(value = "${Common.storeAssociationName.ApiParam.value}", required = true) @PathVariable String name,
			@Valid @ModelAttribute("filter") FilterRequestParam filter) throws ReflectiveOperationException {
		// Only the store id, the association name and the assembled filter are passed on. A
		// ReflectiveOperationException raised by the service is not caught here and propagates out
		// of the handler.
		return associationPropertyService.getAssociationProperties(id, name, filter).getResponseEntity();
	}

	// Deletes one property with a DELETE to /{propertyName}. It uses the same edit privilege as
	// both PUT endpoints, so any caller allowed to update a property can also remove it. The
	// property to delete is identified by the association name and the property name from the
	// path, scoped by the store id and the required collectionId.
	@ApiOperation(value = "${StoreAssociationPropertyController.deleteStoreAssociationProperty.ApiOperation.value}", notes = "${StoreAssociationPropertyController.deleteStoreAssociationProperty.ApiOperation.notes}", response = String.class, nickname = "deleteAssociationPropertyByName")
	@ApiResponses({ @ApiResponse(code = HttpServletResponse.SC_NO_CONTENT, message = "Success") })
	@DeleteMapping("/{propertyName}")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/edit/store', #id)")
	public ResponseEntity<StoreAssociationPropertyDTO> deleteStoreAssociationProperty(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:"
					+ "<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id,
			@ApiParam(value = "${Common.storeAssociationName.ApiParam.value}", required = true) @PathVariable String name,
			@ApiParam(value = "${Common.storeAssociationPropertyName.ApiParam.value}", required = true) @PathVariable String propertyName,
			@ApiParam(value = "${Common.collectionid.ApiParam.value}", required = true) @RequestParam long collectionId) {
		// The service call carries no body; the documented 204 and the response contents both
		// depend on what the service result returns.
		return associationPropertyService.deleteAssociationPropertyByName(id, name, propertyName, collectionId)
				.getResponseEntity();
	}

	// Reads one property with a GET to /{propertyName}, under the view privilege. Unlike the list
	// endpoint, it requires collectionId, and it takes no paging or filter settings because it
	// targets a single property name.
	@ApiOperation(value = "${StoreAssociationPropertyController.findByName.ApiOperation.value}", notes = "${StoreAssociationPropertyController.findByName.ApiOperation.notes}", response = StoreAssociationPropertyDTO.class, nickname = "getAssociationPropertyByName")
	@ApiResponses({ @ApiResponse(code = HttpServletResponse.SC_OK, message = "Success", response = StoreAssociationPropertyDTO.class) })
	@GetMapping("/{propertyName}")
	@PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/view/store',#id)")
	public ResponseEntity<StoreAssociationPropertyDTO> findByName(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:"
					+ "<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long id,
			@ApiParam(value = "${Common.storeAssociationName.ApiParam.value}", required = true) @PathVariable String name,
			@ApiParam(value = "${Common.storeAssociationPropertyName.ApiParam.value}", required = true) @PathVariable String propertyName,
			@ApiParam(value = "${Common.collectionid.ApiParam.value}", required = true) @RequestParam long collectionId) {
		// The arguments are store id, association name, property name and collection id, in that
		// order, matching the delete call. The service result supplies the status code and the
		// body.
		return associationPropertyService.getAssociationPropertyByName(id, name, propertyName, collectionId)
				.getResponseEntity();
	}

	// This method has a @ModelAttribute annotation and no request mapping, so Spring calls it
	// before every handler in this controller and stores the result under "filter". Only find
	// reads that attribute. When a query value is missing, page defaults to 1, size defaults to
	// 100, search defaults to an empty string and filters stays null. A non-numeric page or size
	// fails conversion before any handler runs. The Sort argument is resolved from the request's
	// sort parameters, which may repeat, for example sort=name,desc.
	@ModelAttribute("filter")
	public FilterRequestParam filterRequestParam(
			@RequestParam(value = "page", required = false, defaultValue = "1") int page,
			@RequestParam(value = "size", required = false, defaultValue = "100") int size,
			@RequestParam(value = "filters", required = false) String filters,
			@RequestParam(value = "search", required = false, defaultValue = "") String search,
			Sort sort) {
		// Example: ?page=2&size=20 with no other parameters produces FilterRequestParam(2, 20,
		// null, "", sort). Because the constructor takes the values by position, the order page,
		// size, filters, search, sort must match that constructor.
		return new FilterRequestParam(page, size, filters, search, sort);
	}
}
