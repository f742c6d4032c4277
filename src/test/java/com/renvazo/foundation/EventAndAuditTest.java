/*
 * Checks that creating and changing businesses and stores publishes messages to the topic exchange
 * named by FoundationEventProperties, and that service calls write audit lines to standard output.
 * Before each test a new queue is declared and bound to that exchange with the pattern
 * foundation.#, so it receives every routing key that starts with foundation.; after each test the
 * queue is deleted. received() drains the queue, and a test that wants only the messages of a
 * later step calls it once first to throw away the earlier ones. Audit lines are read back from
 * the captured console output.
 */
package com.renvazo.foundation;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.renvazo.foundation.entity.FoundationEventProperties;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.HttpMethod;

/**
 * The events that changes publish to the broker, and the audit records of the services' calls.
 */
@ExtendWith(OutputCaptureExtension.class)
class EventAndAuditTest extends ApiTest {

	@Autowired
	private AmqpAdmin amqpAdmin;

	@Autowired
	private AmqpTemplate amqpTemplate;

	@Autowired
	private FoundationEventProperties eventProperties;

	/**
	 * Name of the queue declared for the current test; set in bindQueue and read by received() and
	 * deleteQueue.
	 */
	private String queue;

	@BeforeEach
	void bindQueue() {
		// System.nanoTime() keeps each test's queue name distinct; the three false flags make it
		// non-durable, non-exclusive and not auto-deleted, so it stays until deleteQueue removes
		// it.
		queue = amqpAdmin.declareQueue(new Queue("foundation-test-" + System.nanoTime(), false, false, false));
		amqpAdmin.declareBinding(BindingBuilder.bind(new Queue(queue))
				.to(new TopicExchange(eventProperties.getPublishTopicName())).with("foundation.#"));
	}

	@AfterEach
	void deleteQueue() {
		// Without this, every test would leave behind a queue that stays bound and keeps
		// collecting events.
		amqpAdmin.deleteQueue(queue);
	}

	/** The events received until the queue stays empty for a second. */
	private List<Message> received() {
		List<Message> messages = new ArrayList<>();
		// The first receive waits up to five seconds and each later one up to one second; the
		// first null ends the loop, so an empty queue costs five seconds and gives an empty list.
		for (Message message = amqpTemplate.receive(queue, 5000); message != null; message = amqpTemplate.receive(queue, 1000)) {
			messages.add(message);
		}
		return messages;
	}

	private static JsonNode body(Message message) throws Exception {
		return JSON.readTree(new String(message.getBody(), StandardCharsets.UTF_8));
	}

	@Test
	void businessAndStoreCreationsReachTheExchange() throws Exception {
		long businessId = createBusiness("Event Co", "catalog");
		long storeId = createStore(businessId);
		List<Message> messages = received();
		// containsExactly also checks order and count: the business event must come before the
		// store event, and no third event may arrive.
		assertThat(messages).extracting(message -> message.getMessageProperties().getReceivedRoutingKey())
				.containsExactly("foundation.business.create", "foundation.store.create");
		for (Message message : messages) {
			// The store event carries the business-id header of its business too, not just the
			// business event.
			assertThat(message.getMessageProperties().<Long>getHeader("business-id")).isEqualTo(businessId);
			assertThat(body(message).get("sender").asText()).isEqualTo("foundationservice");
			assertThat(body(message).get("messageType").asText()).isEqualTo(message.getMessageProperties().getReceivedRoutingKey());
		}
		// The payload id of each event is the id of the entity it reports, in the same order as
		// the routing keys.
		assertThat(body(messages.get(0)).at("/payload/id").asLong()).isEqualTo(businessId);
		assertThat(body(messages.get(1)).at("/payload/id").asLong()).isEqualTo(storeId);
	}

	@Test
	void aStorePatchSendsOneUpdate() throws Exception {
		long businessId = createBusiness("Patch Event Co");
		long storeId = createStore(businessId);
		// Drains the two creation events so that the next assertion sees only what the PATCH
		// publishes.
		received();
		call(HttpMethod.PATCH, "/stores/" + storeId, businessAdmin(businessId), Map.of("name", "Patched Store"));
		assertThat(received()).extracting(message -> message.getMessageProperties().getReceivedRoutingKey())
				.containsExactly("foundation.store.update");
	}

	@Test
	void creatingABusinessWritesItsAuditRecord(CapturedOutput output) throws Exception {
		call(HttpMethod.POST, "/businesses", superAdmin(), Map.of("name", "Audited Co " + System.nanoTime()));
		// The output is matched as a regular expression: the line must name user 7 and the
		// createBusiness action, and print the business argument as a JSON object holding the name
		// that was sent.
		assertThat(output.getOut()).containsPattern("audit +: user=7 action=BusinessServiceImpl.createBusiness fields: business=\\{.*\"name\":\"Audited Co");
		call(HttpMethod.PUT, "/businesses/1", superAdmin(), Map.of("name", "Audited Replace " + System.nanoTime()));
		// The business object must be printed whole on the same line and close that line, since
		// [^\n]* cannot cross a line break and \R must follow the closing brace.
		assertThat(output.getOut()).containsPattern("action=BusinessServiceImpl.replaceBusiness fields: businessId=1, business=\\{[^\\n]*\\}\\R");
	}
}
