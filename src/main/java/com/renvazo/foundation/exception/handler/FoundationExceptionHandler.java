/*
 * Turns a MethodArgumentNotValidException into a ValidationErrorResponse. getResponse pulls the
 * BindingResult and fills a ValidationErrorModel: field errors are mapped here into an array with
 * localized messages, while global errors are handed to ValidationUtil. The caller supplies the
 * response code and message. Localization uses the injected MessageSource with the current
 * thread's locale from LocaleContextHolder. The static helpers take the MessageSource as an
 * argument, so they work without an instance of this handler.
 */
package com.renvazo.foundation.exception.handler;

import com.renvazo.core.ResponseModel;
import com.renvazo.core.util.ValidationUtil;
import com.renvazo.core.validation.ValidationErrorModel;
import com.renvazo.core.validation.ValidationErrorResponse;
import com.renvazo.core.validation.ValidationFieldErrorModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

@Component
public class FoundationExceptionHandler extends ResponseEntityExceptionHandler {

	/**
	 * Passed to both the field-error and global-error conversions.
	 */
	@Autowired
	private MessageSource messageSource;

	/**
	 *
	 * @param ex MethodArgumentNotValidException
	 * @return ResponseModel
	 */
	@SuppressWarnings("rawtypes")
	public ResponseModel getResponse(MethodArgumentNotValidException ex, String responseCode, String responseMessage) {
		ValidationErrorResponse responseModel = new ValidationErrorResponse();
		ValidationErrorModel validationErrors = new ValidationErrorModel();
		BindingResult bindingResult = ex.getBindingResult();
		// Fills validationErrors in place; nothing is returned.
		setMethodArgumentNotValidExceptionResponse(bindingResult, validationErrors);
		responseModel.setValidationErrors(validationErrors);
		responseModel.setResponseCode(responseCode);
		responseModel.setResponseMessage(responseMessage);
		return responseModel;
	}

	/**
	 * This method is used to set the method argument not valid exception response.
	 * This method set the field error and global error to validation error model.
	 *
	 * @param bindingResult  BindingResult
	 * @param validationErrors ValidationErrorModel
	 */
	private void setMethodArgumentNotValidExceptionResponse(BindingResult bindingResult,
			ValidationErrorModel validationErrors) {
		// Field and global errors are set independently, so either may end up null while the other
		// is filled.
		validationErrors.setFieldErrors(getFieldErrors(bindingResult.getFieldErrors(), messageSource));
		validationErrors.setGlobalErrors(ValidationUtil.getGlobalErrors(bindingResult.getGlobalErrors(), messageSource));
	}

	public static ValidationFieldErrorModel[] getFieldErrors(List<FieldError> fieldErrors, MessageSource messageSource) {
		// Stays null when the list is null or empty, so a response with no field errors carries
		// null rather than an empty array.
		ValidationFieldErrorModel[] validationFieldErrorsArr = null;
		if (fieldErrors != null && !fieldErrors.isEmpty()) {
			List<ValidationFieldErrorModel> validationFieldErrors = new ArrayList<>();
			for (FieldError fieldError : fieldErrors) {
				// The rejected value must be null or Serializable for the cast to pass. The
				// default message acts as a lookup key, not as final text.
				validationFieldErrors.add(new ValidationFieldErrorModel().setField(fieldError.getField())
						.setCode(fieldError.getCode()).setRejectedValue((Serializable)fieldError.getRejectedValue())
						.setMessage(getLocalizedMessage(fieldError.getDefaultMessage(), messageSource)));
			}
			// Array order follows the order of the BindingResult's field errors.
			validationFieldErrorsArr = validationFieldErrors
					.toArray(new ValidationFieldErrorModel[validationFieldErrors.size()]);
		}
		return validationFieldErrorsArr;
	}

	public static String getLocalizedMessage(String key, MessageSource messageSource) {
		// If messageSource or the locale is null, the key itself is returned untranslated.
		String msg = key;
		Locale currentLocale = LocaleContextHolder.getLocale();
		if (messageSource != null && currentLocale != null) {
			// The key doubles as the default, so a key with no bundle entry, e.g. "name.required",
			// comes back unchanged instead of throwing.
			msg = messageSource.getMessage(key, null, key, currentLocale);
		}
		return msg;
	}
}
