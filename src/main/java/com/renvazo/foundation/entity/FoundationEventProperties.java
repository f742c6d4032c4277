/*
 * Binds renvazo.foundation.event settings into a Spring bean; Lombok @Data supplies the accessors.
 */
package com.renvazo.foundation.entity;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "renvazo.foundation.event")
@Data
public class FoundationEventProperties {
    /**
     * Holds the publish-topic-name value under that prefix, and stays null if it is unset.
     */
    private String publishTopicName;
}
