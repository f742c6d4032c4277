/*
 * Builds outgoing AMQP messages: createMessage wraps a payload in a core Message envelope through
 * triggerEvent, serialises it to JSON as UTF-8 bytes, and attaches a business-id header. The
 * result is the Message that FoundationEventSender.send takes with a routing key.
 */
package com.renvazo.foundation.event;

import com.renvazo.core.event.Message;
import com.renvazo.core.util.CastUtil;

import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.MessageProperties;

public final class FoundationMessage {

	private static final Logger LOGGER = LoggerFactory.getLogger(FoundationMessage.class);

	private FoundationMessage() {

	}

	private static <T> Message<T> triggerEvent(T listEventPayload, String messageType, String authToken) {

		LOGGER.debug("triggerEvent started");
		Message<T> messagePayload = new Message<>();
		messagePayload.setMessageType(messageType);
		// The sender name is fixed for every envelope built here.
		messagePayload.setSender("foundationservice");
		// The version is the current epoch time in milliseconds as text, so two messages built in
		// the same millisecond share a version.
		messagePayload.setVersion(String.valueOf(System.currentTimeMillis()));
		messagePayload.setPayload(listEventPayload);
		messagePayload.setAuthToken(authToken);

		LOGGER.debug("triggerEvent ended");
		return messagePayload;
	}

	/**
	 * The routingKey becomes the envelope's messageType; callers still pass the key separately to
	 * send.
	 */
	public static <T> org.springframework.amqp.core.Message createMessage(T listEventPayload, String routingKey,
			long businessId, String authToken) {

		LOGGER.debug("createMessage started");

		MessageProperties messageProperties = new MessageProperties();
		// Carried as a header outside the JSON body, so consumers can read it without parsing the
		// payload.
		messageProperties.setHeader("business-id", businessId);

		LOGGER.debug("createMessage ended");

		return new org.springframework.amqp.core.Message(
				CastUtil.toJSON(triggerEvent(listEventPayload, routingKey, authToken)).getBytes(StandardCharsets.UTF_8),
				messageProperties);

	}
}
