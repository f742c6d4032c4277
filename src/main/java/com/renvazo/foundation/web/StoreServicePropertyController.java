/*
 * Serves REST endpoints for a store's service properties, nested under a business and store path:
 * PUT replaces the whole list, GET reads all of them or one by id, and PATCH partially updates
 * one. Each handler binds the path ids and headers and passes a Spring Security pre-authorization
 * check keyed on the store id. It then hands the ids and body to StoreServicePropertyService and
 * returns the ResponseEntity built from the service's result. Failures whose message text names
 * ConstraintViolationException become a fixed property-name error response, and every other
 * failure goes to the inherited handling.
 */
package com.renvazo.foundation.web;

import com.renvazo.core.ResponseModel;
import com.renvazo.foundation.annotation.Patch;
import com.renvazo.foundation.annotation.PatchRequestBody;
import com.renvazo.foundation.dto.StoreServicePropertyDTO;
import com.renvazo.foundation.service.StoreServicePropertyService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import javax.persistence.EntityNotFoundException;
import javax.validation.Valid;
import javax.validation.constraints.Min;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "Store Service Properties")
@RestController
@RequestMapping("/businesses/{businessId}/stores/{storeId}/serviceproperties")
@Validated
public class StoreServicePropertyController extends BaseController {
    /**
     * Every handler delegates to this service, and the controller keeps no other state between
     * requests.
     */
    @Autowired
    private StoreServicePropertyService storeServicePropertyService;

    /**
     * PUT on the collection path replaces the store's service properties with the submitted list.
     * The caller needs the 'foundation/create/store' privilege, checked against the storeId
     * argument (bound by name through #storeId) before the method runs. The business path variable
     * is bound to the parameter businessid through the explicit value "businessId", so renaming
     * the parameter alone does not break binding. The optional locale and version headers fall
     * back to their declared defaults when absent.
     */
    @ApiOperation(value = "${StoreServicePropertyController.createProperties.ApiOperation.value}", notes = "${StoreServicePropertyController.createProperties.ApiOperation.notes}", response = StoreServicePropertyDTO[].class, nickname = "replaceStoreServiceProperties")
    @ApiResponses(value = { @ApiResponse(code = 200, message = "Ok") })
    @PutMapping("")
    @ResponseStatus(HttpStatus.CREATED)
    @PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/create/store',#storeId)")
    public ResponseEntity<List<StoreServicePropertyDTO>> createProperties(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
            @ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
            @ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
            @ApiParam(value = "${Common.businessid.ApiParam.value}", required = true) @PathVariable(value = "businessId", required = true) long businessid,
            @ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long storeId,
            @ApiParam(value = "${StoreServicePropertyController.createProperties.storeServicePropertyDTO.ApiParam.value}", required = true) @Valid @RequestBody(required = true) List<StoreServicePropertyDTO> storeServicePropertyDTO) {

        // The list goes to the service as received, so what an empty list does is up to
        // replaceStoreServiceProperties. The status and body sent back come from getResponseEntity
        // on the service result rather than being built here.
        return storeServicePropertyService
                .replaceStoreServiceProperties(businessid, storeId, storeServicePropertyDTO)
                .getResponseEntity();
    }

    /**
     * GET on the collection path returns all service properties for the given business and store,
     * and needs the 'foundation/view/store' privilege on storeId. It takes no body and no paging
     * parameters.
     */
    @ApiOperation(value = "${StoreServicePropertyController.findAllProperties.ApiOperation.value}", notes = "${StoreServicePropertyController.findAllProperties.ApiOperation.notes}", response = StoreServicePropertyDTO[].class, nickname = "getStoreServiceProperties")
    @ApiResponses(value = { @ApiResponse(code = 201, message = "Created") })
    @GetMapping("")
    @ResponseStatus(HttpStatus.OK)
    @PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/view/store',#storeId)")
    public ResponseEntity<List<StoreServicePropertyDTO>> findAllProperties(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
            @ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
            @ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
            @ApiParam(value = "${Common.businessid.ApiParam.value}", required = true) @PathVariable(value = "businessId", required = true) long businessid,
            @ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long storeId) {
        // The service receives only the two path ids, and the returned ResponseEntity is passed
        // through unchanged.
        return storeServicePropertyService.getStoreServiceProperties(businessid, storeId)
                .getResponseEntity();
    }

    @ApiOperation(value = "${StoreServicePropertyController.findPropertyById.ApiOperation.value}", notes = "${StoreServicePropertyController.findPropertyById.ApiOperation.notes}", response = StoreServicePropertyDTO.class, nickname = "getStoreServiceProperty")
    @ApiResponses(value = { @ApiResponse(code = 201, message = "Created") })
    @GetMapping("/{id}")
    @ResponseStatus(HttpStatus.OK)
    @PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/view/store',#storeId)")
    public ResponseEntity<StoreServicePropertyDTO> findPropertyById(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
            @ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
            @ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
            @ApiParam(value = "${Common.businessid.ApiParam.value}", required = true) @PathVariable(value = "businessId", required = true) long businessid,
            @ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long storeId,
            @ApiParam(value = "${StoreServicePropertyController.findPropertyById.id.ApiParam.value}", required = true) @PathVariable(value = "id", required = true) @Min(value = 1L) long id) {
        // The store id and property id are both passed, so the service can scope the lookup to the
        // given business and store rather than by property id alone.
        return storeServicePropertyService.getStoreServiceProperty(businessid, storeId, id)
                .getResponseEntity();
    }

    @ApiOperation(value = "${StoreServicePropertyController.patchProperty.ApiOperation.value}", notes = "${StoreServicePropertyController.patchProperty.ApiOperation.notes}", response = StoreServicePropertyDTO.class, nickname = "updateStoreServiceProperty")
    @ApiResponses(value = { @ApiResponse(code = 201, message = "Created") })
    @ApiImplicitParam(name = "storeServiceProperty", value = "${StoreServicePropertyController.patchProperty.storeServicePropertyDTO.ApiParam.value}", required = true, dataType = "StoreServiceProperty", paramType = "body")
    @PatchMapping(value = "/{id}", produces = "application/json")
    @ResponseStatus(HttpStatus.OK)
    @Patch(service = StoreServicePropertyService.class, types = { Long.class }, methodName = "find", pathVariableName = "id", objectName = "storeServiceProperty")
    @PreAuthorize("hasPrivilegeForBusinessByCollectionId('foundation/edit/store',#storeId)")
    public ResponseEntity<StoreServicePropertyDTO> patchProperty(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
            @ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
            @ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
            @ApiParam(value = "${Common.businessid.ApiParam.value}", required = true) @PathVariable(value = "businessId", required = true) long businessid,
            @ApiParam(value = "${Common.storeid.ApiParam.value}", required = true) @PathVariable(value = "storeId", required = true) long storeId,
            @ApiParam(value = "${StoreServicePropertyController.patchProperty.id.ApiParam.value}", required = true) @PathVariable(value = "id", required = true) @Min(value = 1L) long id,
            @Valid @PatchRequestBody @ApiParam(value = "${StoreServicePropertyController.patchProperty.storeServicePropertyDTO.ApiParam.value}", required = true) StoreServicePropertyDTO storeServiceProperty) {

        // The body parameter can arrive as null when @PatchRequestBody yields no object. In that
        // case the update is refused here before any service call, so the service never receives a
        // null DTO.
        if(storeServiceProperty == null) {
            // The message is a key, "service.update.fail", rather than readable text, and the
            // thrown EntityNotFoundException reaches whatever failure handling the controller
            // inherits.
            throw new EntityNotFoundException("service.update.fail");
        }
        // The service receives both path ids, the property id and the bound DTO. The
        // ResponseEntity it builds is returned as is.
        return storeServicePropertyService.updateStoreServiceProperty(businessid, storeId, id,
                storeServiceProperty).getResponseEntity();
    }

    @Override
    protected ResponseModel getFailureResponseModel(String messageId, @NonNull Throwable t) {
        // The test looks at message text, not at the exception type. Any throwable whose message
        // or localized message contains "ConstraintViolationException" matches, including a
        // wrapper whose message quotes a nested exception. Each accessor is null-checked first
        // because getMessage and getLocalizedMessage may return null. If neither text contains the
        // name, control goes to the else branch.
        if((t.getMessage() != null && t.getMessage().contains("ConstraintViolationException"))
                || (t.getLocalizedMessage() != null && t.getLocalizedMessage().contains("ConstraintViolationException"))) {
            // All matching failures map to the single key "propertyname.invalid", whichever
            // constraint was violated, and the incoming messageId is not used on this path.
            return super.buildResponse("propertyname.invalid");
        }else{
            // Every other failure keeps the caller's messageId and throwable and is delegated to
            // the inherited implementation unchanged.
            return super.getFailureResponseModel(messageId, t);
        }
    }

}
