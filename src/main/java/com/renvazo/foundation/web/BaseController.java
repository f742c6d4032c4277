/*
 * Base class whose Spring @ExceptionHandler methods turn exceptions from its controllers into
 * ResponseModel bodies with status 400, 404 or 409. Each handler picks a message id, mostly by
 * looking up the exception's exact class name in the static exceptionCodeMap. It then resolves
 * that id through the injected Message as an error code (id plus ".code") and an error message
 * (the id itself). The bad-request handler first checks the exception text for known constraint
 * and type-mismatch fragments, and hands field-validation failures to FoundationExceptionHandler
 * with the resolved code and message.
 */
package com.renvazo.foundation.web;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.io.JsonEOFException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.renvazo.core.ResponseModel;
import com.renvazo.foundation.exception.BusinessNotFoundException;
import com.renvazo.foundation.exception.BusinessPropertyAlreadyExistException;
import com.renvazo.foundation.exception.BusinessPropertyNotFoundException;
import com.renvazo.foundation.exception.CurrencyNotFoundException;
import com.renvazo.foundation.exception.InstancePropertyNotFoundException;
import com.renvazo.foundation.exception.ServiceNotFoundException;
import com.renvazo.foundation.exception.ServicePropertyAlreadyExistException;
import com.renvazo.foundation.exception.ServicePropertyNotFoundException;
import com.renvazo.foundation.exception.StoreAssociationAlreadyExistException;
import com.renvazo.foundation.exception.StoreAssociationNotFoundException;
import com.renvazo.foundation.exception.StoreAssociationPropertyAlreadyExistException;
import com.renvazo.foundation.exception.StoreAssociationPropertyNotFoundException;
import com.renvazo.foundation.exception.StoreBusinessNotFoundException;
import com.renvazo.foundation.exception.StoreNotFoundException;
import com.renvazo.foundation.exception.StorePropertyAlreadyExistException;
import com.renvazo.foundation.exception.StorePropertyNotFoundException;
import com.renvazo.foundation.exception.StoreServicePropertyNotFoundException;
import com.renvazo.foundation.exception.handler.FoundationExceptionHandler;
import com.renvazo.foundation.message.Message;

import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityExistsException;
import javax.persistence.EntityNotFoundException;
import javax.persistence.RollbackException;
import javax.validation.ConstraintViolationException;

import lombok.NonNull;

import org.modelmapper.ModelMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.dao.InvalidDataAccessApiUsageException;
import org.springframework.http.HttpStatus;
import org.springframework.security.web.firewall.RequestRejectedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * The type Base controller. Perform all the general operations return by all
 * controllers of all modules in the system Exception handling is at this
 * controller
 */

@ApiResponses(value = { @ApiResponse(code = 400, message = "Bad Request", response = ResponseModel.class),
		@ApiResponse(code = 401, message = "Unauthorized", response = ResponseModel.class),
		@ApiResponse(code = 403, message = "Forbidden", response = ResponseModel.class),
		@ApiResponse(code = 404, message = "Not Found", response = ResponseModel.class) })
public class BaseController {

	public static final String DEFAULT_API_VERSION = "8.8.0";

	public static final String DEFAULT_API_LOCALE = "en_US";

	// Maps fully qualified exception class names to message ids; lookups use getClass().getName(),
	// so only the exact class matches, never a superclass entry. It is filled once in the static
	// block and only read afterwards.
	private static Map<String, String> exceptionCodeMap = new HashMap<>();

	static {
		// BusinessNotFoundException and StoreBusinessNotFoundException both resolve to
		// store.business.notfound, so they produce the same code and message.
		exceptionCodeMap.put(BusinessNotFoundException.class.getName(), "store.business.notfound");
		exceptionCodeMap.put(BusinessPropertyNotFoundException.class.getName(), "business.property.notfound");
		exceptionCodeMap.put(StoreAssociationNotFoundException.class.getName(), "store.association.notfound");
		exceptionCodeMap.put(StoreAssociationPropertyNotFoundException.class.getName(),
				"store.association.property.notfound");
		exceptionCodeMap.put(StorePropertyNotFoundException.class.getName(), "store.property.notfound");
		exceptionCodeMap.put(StoreServicePropertyNotFoundException.class.getName(), "store.serviceproperty.notfound");
		exceptionCodeMap.put(StoreNotFoundException.class.getName(), "store.notfound");
		exceptionCodeMap.put(BusinessPropertyAlreadyExistException.class.getName(), "business.property.exist");
		exceptionCodeMap.put(StorePropertyAlreadyExistException.class.getName(), "store.property.exist");
		exceptionCodeMap.put(StoreAssociationAlreadyExistException.class.getName(), "store.association.exist");
		exceptionCodeMap.put(StoreAssociationPropertyAlreadyExistException.class.getName(),
				"store.associationproperty.exist");
		exceptionCodeMap.put(EntityNotFoundException.class.getName(), "entity.notfound");
		exceptionCodeMap.put(EntityExistsException.class.getName(), "entity.exist");
		exceptionCodeMap.put(ServicePropertyAlreadyExistException.class.getName(), "service.property.exist");
		exceptionCodeMap.put(ServicePropertyNotFoundException.class.getName(), "service.property.notfound");
		exceptionCodeMap.put(StoreBusinessNotFoundException.class.getName(), "store.business.notfound");
		exceptionCodeMap.put(ServiceNotFoundException.class.getName(), "service.notfound");
		exceptionCodeMap.put(CurrencyNotFoundException.class.getName(), "currency.notfound");
		exceptionCodeMap.put(InstancePropertyNotFoundException.class.getName(), "instance.property.notfound");
		exceptionCodeMap.put(MethodArgumentNotValidException.class.getName(), "field.validation.failed");
		// These three keys are written as literal class names; the two Jackson ones equal what
		// getName() returns for the imported types, and all three map to the same id as
		// INVALID_REQUEST_DATA.
		exceptionCodeMap.put("com.fasterxml.jackson.core.io.JsonEOFException","invalid.request.data");
		exceptionCodeMap.put("com.fasterxml.jackson.core.JsonParseException","invalid.request.data");
		exceptionCodeMap.put("org.springframework.http.converter.HttpMessageNotReadableException","invalid.request.data");
	}

	/**
	 * The constant INVALID_REQUEST_DATA.
	 */
	public static final String INVALID_REQUEST_DATA = "invalid.request.data";

	/**
	 * Gets error code.
	 *
	 * @param messageId the message id
	 * @return the error code
	 */
	public String getErrorCode(String messageId) {
		// The code is stored under its own key, the message id with ".code" appended; e.g.
		// store.notfound is looked up as store.notfound.code. A null id becomes the key null.code
		// by string concatenation.
		return message.get(messageId + ".code");
	}

	/**
	 * Gets error message.
	 *
	 * @param messageId the message id
	 * @return the error message
	 */
	public String getErrorMessage(String messageId) {
		// The message text is stored under the bare id, so each id needs both entries in Message
		// for a complete response.
		return message.get(messageId);
	}

	/**
	 * The Message source used to resolve error codes and messages.
	 */
	@Autowired
	protected Message message;

	/**
	 * The Model mapper.
	 */
	protected ModelMapper modelMapper = new ModelMapper();

	/**
	 * The Invalid data.
	 */
	private String invalidData = "givendata.invalid";

	/**
	 * The Exception handler.
	 */
	@Autowired
	private FoundationExceptionHandler exceptionHandler;

	/**
	 * Handle exception bad request response model.
	 *
	 * @param t the exception
	 * @return the response model
	 */

	@ExceptionHandler({ NumberFormatException.class, ConstraintViolationException.class,
			DataIntegrityViolationException.class, JsonMappingException.class, RequestRejectedException.class,
			ConstraintViolationException.class, RollbackException.class, InvalidDataAccessApiUsageException.class,
			MethodArgumentNotValidException.class, JsonEOFException.class, JsonParseException.class })
	@ResponseStatus(HttpStatus.BAD_REQUEST)
	public ResponseModel handleExceptionBadRequest(Throwable t) {
		// Branches are tried in order and the first match wins, so the text checks on toString()
		// take priority over the class-name lookup; e.g. a DataIntegrityViolationException whose
		// text contains constraint [uk_business_name] yields business.name.exist rather than the
		// fallback.
		ResponseModel responseModel = null;
		String msg=t.toString();
		if (msg.contains("ON PUBLIC.BUSINESS(NAME)") || t.toString().contains("constraint [uk_business_name]")) {
			responseModel = buildResponse("business.name.exist");
		}else if (msg.contains("StoreAssociationJurisdictionIdentity")) {
			responseModel = buildResponse("jurisdiction.notfound");
		}else if (msg.contains("MethodArgumentTypeMismatchException")) {
			responseModel = buildResponse(invalidData);
		} else if (msg.contains("PUBLIC.STORE_SERVICE_PROPERTY FOREIGN KEY(NAME, SERVICE_NAME)") || msg.contains("insert into store_service_property")) {
			responseModel = buildResponse("propertyname.invalid");
		} else if (t instanceof MethodArgumentNotValidException || t.getCause() instanceof MethodArgumentNotValidException) {
			// Unwrapping here makes the cast below valid in both cases.
			if(t.getCause() instanceof MethodArgumentNotValidException)
				t = t.getCause();
			responseModel = buildResponse("field.validation.failed");
			// The field.validation.failed code and message are resolved first and passed to
			// FoundationExceptionHandler, whose returned model replaces the one just built.
			responseModel = exceptionHandler.getResponse((MethodArgumentNotValidException) t,responseModel.getResponseCode(),responseModel.getResponseMessage());
		} else {
			// Exact-class lookup; e.g. JsonParseException maps to invalid.request.data, while
			// NumberFormatException has no entry and takes the else path.
			String key = exceptionCodeMap.get(t.getClass().getName());
			if (key != null) {
				responseModel = buildResponse(key);
			} else {
				// Unmapped exceptions get the givendata.invalid code and message; the exception
				// itself does not change the result.
				responseModel = getFailureResponseModel(invalidData, t);
			}
			
		}
		return responseModel;
	}

	/**
	 * Build response response model.
	 *
	 * @param code the code
	 * @return the response model
	 */
	protected ResponseModel buildResponse(String code) {
		// Both halves of the response come from the same message id.
		return new ResponseModel(getErrorCode(code), getErrorMessage(code));
	}

	/**
	 * Handle exception not found responsemodel.
	 *
	 * @param e the e
	 * @return the response model
	 */
	@ExceptionHandler({ EntityNotFoundException.class, BusinessNotFoundException.class, StoreNotFoundException.class,
			StoreServicePropertyNotFoundException.class, StoreBusinessNotFoundException.class,
			StorePropertyNotFoundException.class, BusinessPropertyNotFoundException.class,
			StoreAssociationNotFoundException.class, StoreAssociationPropertyNotFoundException.class,
			ServicePropertyNotFoundException.class, ServiceNotFoundException.class, CurrencyNotFoundException.class,
			InstancePropertyNotFoundException.class })
	@ResponseStatus(HttpStatus.NOT_FOUND)
	public ResponseModel handleExceptionNotFound(Throwable e) {
		// Every exception class listed on this handler has an entry in exceptionCodeMap; a
		// subclass routed here by Spring would have none, giving a null id and the code key
		// null.code.
		ResponseModel responseModel = new ResponseModel();
		String errorCode = getErrorCode(exceptionCodeMap.get(e.getClass().getName()));
		responseModel.setResponseCode(errorCode);
		responseModel.setResponseMessage(getErrorMessage(exceptionCodeMap.get(e.getClass().getName())));
		return responseModel;
	}

	/**
	 * Handle already exist exception response modal.
	 *
	 * @param e the e
	 * @return the response model
	 */
	@ExceptionHandler({ EntityExistsException.class, BusinessPropertyAlreadyExistException.class,
			StorePropertyAlreadyExistException.class, StoreAssociationAlreadyExistException.class,
			StoreAssociationPropertyAlreadyExistException.class, ServicePropertyAlreadyExistException.class })
	@ResponseStatus(HttpStatus.CONFLICT)
	public ResponseModel handleAlreadyExistException(Throwable e) {
		// Same lookup as the not-found handler, answered with 409; all six listed classes have map
		// entries.
		ResponseModel responseModel = new ResponseModel();
		String errorCode = null;
		errorCode = getErrorCode(exceptionCodeMap.get(e.getClass().getName()));
		responseModel.setResponseCode(errorCode);
		responseModel.setResponseMessage(getErrorMessage(exceptionCodeMap.get(e.getClass().getName())));
		return responseModel;
	}

	/**
	 * Gets failure response model.
	 *
	 * @param messageId the message id
	 * @param t         the t
	 * @return the failure response model
	 */
	protected ResponseModel getFailureResponseModel(String messageId, @NonNull Throwable t) {
		// An explicit null check on t throws NullPointerException with a fixed message; otherwise
		// the result depends only on messageId.
		if (t == null) {
			throw new NullPointerException("t is marked @NonNull but is null");
		}
		return new ResponseModel(getErrorCode(messageId), getErrorMessage(messageId));
	}

}
