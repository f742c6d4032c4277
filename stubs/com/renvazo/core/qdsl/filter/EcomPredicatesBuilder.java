/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core.qdsl.filter;

import com.querydsl.core.types.EntityPath;
import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Ops;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.Expressions;
import com.querydsl.core.types.dsl.PathBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.data.querydsl.SimpleEntityPathResolver;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

/**
 * Turns a filter text into a Querydsl predicate on an entity, built on the
 * entity's own Q-class variable so that a QuerydslPredicateExecutor accepts it.
 * <p>
 * Grammar: comparisons {@code path OP "value"} with OP one of =, !=, &gt;, &gt;=,
 * &lt;, &lt;= or IN (values separated by ||); paths may be dotted; comparisons
 * are joined by AND / OR and grouped by parentheses. Values are converted to
 * the type of the path. Text that does not follow it throws
 * {@link IllegalArgumentException}.
 *
 * @param <T> the entity type
 */
public class EcomPredicatesBuilder<T> {

	private static final Pattern TOKEN = Pattern
			.compile("\\s*(\\(|\\)|!=|>=|<=|=|>|<|\"[^\"]*\"|[A-Za-z_][A-Za-z0-9_.]*)\\s*");

	private static final List<String> OPERATORS = Arrays.asList("=", "!=", ">", ">=", "<", "<=", "IN");

	private Class<T> entityClass;

	private List<String> tokens;

	private int position;

	public EcomPredicatesBuilder<T> entity(Class<T> entityClass) {
		this.entityClass = entityClass;
		return this;
	}

	/**
	 * Builds the predicate of a filter text.
	 */
	public Predicate build(String filters) {
		tokens = tokenize(filters);
		position = 0;
		EntityPath<T> entityPath = SimpleEntityPathResolver.INSTANCE.createPath(entityClass);
		PathBuilder<T> root = new PathBuilder<>(entityPath.getType(), entityPath.getMetadata());
		Predicate predicate = or(root);
		if (position < tokens.size()) {
			throw new IllegalArgumentException("Unexpected '" + tokens.get(position) + "' in filters");
		}
		return predicate;
	}

	private static List<String> tokenize(String text) {
		List<String> found = new ArrayList<>();
		Matcher matcher = TOKEN.matcher(text);
		int index = 0;
		while (index < text.length()) {
			if (!matcher.find(index) || matcher.start() != index) {
				throw new IllegalArgumentException("Invalid filters at: " + text.substring(index));
			}
			found.add(matcher.group(1));
			index = matcher.end();
		}
		return found;
	}

	private String next() {
		if (position >= tokens.size()) {
			throw new IllegalArgumentException("Filters end too early");
		}
		return tokens.get(position++);
	}

	private boolean accept(String keyword) {
		if (position < tokens.size() && tokens.get(position).equalsIgnoreCase(keyword)) {
			position++;
			return true;
		}
		return false;
	}

	private Predicate or(PathBuilder<T> root) {
		Predicate predicate = and(root);
		while (accept("OR")) {
			predicate = ExpressionUtils.or(predicate, and(root));
		}
		return predicate;
	}

	private Predicate and(PathBuilder<T> root) {
		Predicate predicate = primary(root);
		while (accept("AND")) {
			predicate = ExpressionUtils.and(predicate, primary(root));
		}
		return predicate;
	}

	private Predicate primary(PathBuilder<T> root) {
		if (accept("(")) {
			Predicate predicate = or(root);
			if (!accept(")")) {
				throw new IllegalArgumentException("Missing ')' in filters");
			}
			return predicate;
		}
		return comparison(root);
	}

	private Predicate comparison(PathBuilder<T> root) {
		String path = next();
		String operator = next().toUpperCase(Locale.ROOT);
		String value = next();
		if (!OPERATORS.contains(operator) || value.length() < 2 || !value.startsWith("\"")) {
			throw new IllegalArgumentException("Expected path OP \"value\" at: " + path);
		}
		value = value.substring(1, value.length() - 1);
		PathBuilder<?> parent = root;
		Class<?> type = entityClass;
		String[] parts = path.split("\\.");
		for (int i = 0; i < parts.length - 1; i++) {
			type = fieldType(type, parts[i]);
			parent = parent.get(parts[i], type);
		}
		String property = parts[parts.length - 1];
		Class<?> valueType = ClassUtils.resolvePrimitiveIfNecessary(fieldType(type, property));
		com.querydsl.core.types.Path<?> target = Expressions.path(valueType, parent, property);
		if ("IN".equals(operator)) {
			List<Object> values = new ArrayList<>();
			for (String item : value.split("\\|\\|")) {
				values.add(convert(item.trim(), valueType));
			}
			return Expressions.predicate(Ops.IN, target, Expressions.constant(values));
		}
		Ops op = new Ops[] { Ops.EQ, Ops.NE, Ops.GT, Ops.GOE, Ops.LT, Ops.LOE }[OPERATORS.indexOf(operator)];
		return Expressions.predicate(op, target, Expressions.constant(convert(value, valueType)));
	}

	private static Class<?> fieldType(Class<?> type, String name) {
		Field field = ReflectionUtils.findField(type, name);
		if (field == null) {
			throw new IllegalArgumentException("Unknown field '" + name + "' of " + type.getSimpleName());
		}
		return field.getType();
	}

	private static Object convert(String value, Class<?> type) {
		if (type == String.class) {
			return value;
		}
		if (type == Boolean.class) {
			if (!"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value)) {
				throw new IllegalArgumentException("Not a boolean: " + value);
			}
			return Boolean.valueOf(value);
		}
		try {
			return type.getMethod("valueOf", String.class).invoke(null, value);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("Cannot filter on a field of type " + type.getSimpleName(), e);
		} catch (InvocationTargetException | IllegalAccessException e) {
			throw new IllegalArgumentException("Not a " + type.getSimpleName() + ": " + value, e);
		}
	}
}
