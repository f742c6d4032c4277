/*
 * Publishes AMQP messages to a topic exchange named by FoundationEventProperties. After injection,
 * init declares the exchange once, and each send then routes one message by key. Both AMQP
 * collaborators are optional, so either step does nothing when its bean is absent.
 */
package com.renvazo.foundation.event;

import com.renvazo.foundation.entity.FoundationEventProperties;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

/**
 * The bean only exists when renvazo.event.rabbitmq.enabled equals "true"; if the property is
 * unset, no sender is created.
 */
@ConditionalOnProperty(
		prefix = "renvazo.event.rabbitmq",
		name = "enabled",
		havingValue = "true")
@Configuration
@Component
public class FoundationEventSender {

	private static final Logger LOGGER = LoggerFactory.getLogger(FoundationEventSender.class);

	/**
	 * May stay null; send then drops the message without error.
	 */
	@Autowired(required = false)
	private AmqpTemplate amqpTemplate;

	@Autowired(required = false)
	private AmqpAdmin amqpAdmin;

	@Autowired
	private FoundationEventProperties foundationEventProperties;

	@PostConstruct
	public void init() {

		LOGGER.debug("init started");
		if (amqpAdmin != null) {

			// The name is read from properties here and again in send, so both use the same
			// exchange as long as the property stays unchanged.
			amqpAdmin.declareExchange(new TopicExchange(foundationEventProperties.getPublishTopicName()));

		}

		LOGGER.debug("init ended");
	}

	public void send(Message message, String routingKey) {

		LOGGER.debug("send started");

		if (amqpTemplate != null) {
			// The caller chooses the routing key; no default is applied.
			amqpTemplate.send(foundationEventProperties.getPublishTopicName(), routingKey, message);
		}

		LOGGER.debug("send ended");

	}
}
