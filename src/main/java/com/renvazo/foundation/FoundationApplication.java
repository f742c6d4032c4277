/*
 * Starts the Spring Boot application with caching, JPA repositories and Swagger 2 documentation,
 * and scans the base package plus the extra packages named in a property. It also loads a YAML
 * property file through a custom factory. The Swagger docket decides which controllers and paths
 * are documented, which global parameters every operation shows, and which tags group the
 * operations. A reloadable message source is wired into the bean validator, so constraint messages
 * are resolved from a messages bundle.
 */
package com.renvazo.foundation;

import com.google.common.base.Predicates;
import com.renvazo.core.configuration.SwaggerGlobalParameters;
import com.renvazo.core.model.SwaggerGlobalParameter;
import com.renvazo.core.yaml.YamlPropertySourceFactory;
import com.renvazo.foundation.annotation.PatchRequestBody;
import com.renvazo.foundation.util.DocketUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.http.MediaType;
import org.springframework.validation.beanvalidation.LocalValidatorFactoryBean;

import springfox.documentation.builders.ParameterBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.schema.ModelRef;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Parameter;
import springfox.documentation.service.Tag;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@EnableSwagger2
@EnableCaching
@EnableJpaRepositories
@SpringBootApplication(scanBasePackages = "com.renvazo,${spring.additionalPackages.scan}")
@PropertySource(value = "swagger.yml", factory = YamlPropertySourceFactory.class)
public class FoundationApplication {
    /**
     * Bound settings for the Swagger global parameters; they are turned into operation parameters
     * only when isEnabled() is true.
     */
    @Autowired
    private SwaggerGlobalParameters globalParamProps;
    @Value("${renvazo.authorization.authHeader}")
	private String authHeader;

    /**
     * This is the same property as the second entry of the component scan, and it is passed to
     * DocketUtil together with the base package when the docket chooses which APIs to document.
     */
    @Value("${spring.additionalPackages.scan}")
	private String additionalPackages;
     
    protected FoundationApplication() {
	}

	public static void main(String[] args) {
		SpringApplication.run(FoundationApplication.class, args);
	}

	/**
	 * Builds the Swagger docket. Default response messages are switched off, paths ending in
	 * getTestTokens are hidden, and application/json is the only produced type. When global
	 * parameters are enabled, each of them is added to every documented operation.
	 */
	@Bean
	public Docket api() {
		List<Parameter> parameterBuilders = new ArrayList<>();
		// When global parameters are disabled, the empty list adds no extra parameters to the
		// operations.
		if (globalParamProps.isEnabled()) {
			parameterBuilders.addAll(globalQueryParams());
		}

		Set<String> contentTypes = new HashSet<>();
		contentTypes.add(MediaType.APPLICATION_JSON_VALUE);

		return new Docket(DocumentationType.SWAGGER_2).useDefaultResponseMessages(false).select()
				.apis(DocketUtil.getPredicateForBasePackageAndAdditionalPackages("com.renvazo", additionalPackages))
				.paths(Predicates.not(PathSelectors.regex(".*\\/getTestTokens")))
				.build()
				.apiInfo(apiInfo())
				.ignoredParameterTypes(PatchRequestBody.class)
				.produces(contentTypes)
	             .globalOperationParameters(parameterBuilders)
	             .apiInfo(apiInfo())
	             .tags(new Tag("Businesses", "Business Controller"), new Tag("Business Properties", "Business Property Controller"), 
						new Tag("Stores", "Store Controller"), new Tag("Store Properties", "Store Property Controller"), 
						new Tag("Store Service Properties", "Store Service Property Controller"), 
						new Tag("Store Associations", "Store Association Controller"),
						new Tag("Store Association Properties", "Store Association Property Controller"),
						new Tag("Ping", "Ping Controller"), 
						new Tag("Store Search", "Store Search Controller"), 
						new Tag("Cache", "Cache Controller"));
	}
	
	/**
	 * Turns each configured SwaggerGlobalParameter, in list order, into a springfox Parameter
	 * carrying its name, description, data type, parameter type and required flag. An empty list
	 * comes back when the settings are null or hold no parameters.
	 */
	private List<Parameter> globalQueryParams() {
		
		
		List<Parameter> parameterBuilders = new ArrayList<>();
		Iterator<SwaggerGlobalParameter> iterator = null;
		SwaggerGlobalParameter globalParameter = null;
		
		if (null != globalParamProps && !globalParamProps.getParameters().isEmpty()) {
			
			iterator = globalParamProps.getParameters().iterator();
			
			while (iterator.hasNext()) {
				globalParameter = iterator.next();
				parameterBuilders
						.add(new ParameterBuilder().name(globalParameter.getParameterName())
								.description(globalParameter.getDescription())
								.modelRef(new ModelRef(globalParameter.getDataType()))
								.parameterType(globalParameter.getParameterType())
								.required(globalParameter.isRequired()).build());
			}
		}
		
		return parameterBuilders;
	}
	
	/**
	 * HTML markup that Swagger UI renders as the API description.
	 */
	private static final String API_DESCRIPTION = "<div><p>Foundation service provides a number of endpoints that can be used to manage businesses and"
			+ " stores.</p></div>" + "<div>" + "<h3>Instance</h3>" + "</div>" + "<div>"
			+ "<p>Any separate installation of Renvazo Commerce with one or more microservices and all the associated"
			+ " configurations is an instance.</p></div>" + "<div>" + "<h3>Service</h3>" + "</div>" + "<div>"
			+ "<p>A service is a single spawn (i.e. Security, Privacy and Authentication in Wireless Networks) of"
			+ " a particular microservice. There can be multiple services of the same type of microservice. A service"
			+ " can be created from within the business using the parameter business_id.</p>" + "</div>" + "<div>"
			+ "<h3>Business</h3>" + "</div>" + "<div>"
			+ "<p>A business is typically a customer who has signed up with Renvazo to launch a commerce store or a digital "
			+ "experience. A Renvazo Commerce instance can have multiple businesses.</p>"
			+ "<p>A business is also the parent of a store or set of stores. The basic use of the business is to manage "
			+ "common sets of users, catalogs, and other services for the stores. Alternately, each store can have its own "
			+ "set of services mapped to it.</p></div>" + "<div>" 
			+ "<h3>Store</h3>" + "</div>" + "<div>"
			+ "<p>A store provides the admin user the ability to map the relationships of all microservices to a store and"
			+ " provides store details, that includes store name, store ID, store locales, the default store locale, store"
			+ " status, and store type.</p>" + "</div>";

	/**
	 * Supplies the title, the HTML description and the version string; the remaining ApiInfo
	 * fields are null, and the vendor extension list is empty.
	 */
	private static ApiInfo apiInfo() {
		return new ApiInfo("Foundation Services", API_DESCRIPTION, "8.8.0", null, null, null, null,
				Collections.emptyList());
	}
    
	/**
	 * Message source backing the validation messages.
	 **/
	@Bean
	public MessageSource messageSource() {
		// The basename "classpath:messages" resolves messages.properties and its locale-suffixed
		// variants, and they are read as UTF-8.
		ReloadableResourceBundleMessageSource messageSource = new ReloadableResourceBundleMessageSource();
		messageSource.setBasename("classpath:messages");
		messageSource.setDefaultEncoding("UTF-8");
		return messageSource;
	}

	@Bean
	public LocalValidatorFactoryBean validator() {
		LocalValidatorFactoryBean bean = new LocalValidatorFactoryBean();
		// Inside this configuration class, the call returns the container's messageSource bean
		// rather than a new instance, so validation messages come from the same bundle.
		bean.setValidationMessageSource(messageSource());
		return bean;
	}

}
