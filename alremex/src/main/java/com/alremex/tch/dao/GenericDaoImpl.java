/*
 * Gives every DAO a JdbcTemplate built from the injected DataSource and turns annotated model
 * objects into SQL by reflection. columnFields collects the @Column fields, skipping @Transient
 * ones, from the model's class up through its superclasses. save and update read those fields
 * through read, and save and queryModels write values back through write. The statements are
 * rebuilt on every call from the model's current field values.
 */
package com.alremex.tch.dao;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.ICurrentTimestamp;
import com.alremex.tch.annotation.Id;
import com.alremex.tch.annotation.Mandate;
import com.alremex.tch.annotation.Sequence;
import com.alremex.tch.annotation.Table;
import com.alremex.tch.annotation.Transient;
import com.alremex.tch.annotation.UCurrentTimestamp;
import com.alremex.tch.util.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * Builds the insert and update statements from the model's @Table and @Column names. An @Id with
 * a @Sequence takes the sequence's next value on insert; @ICurrentTimestamp and
 * @UCurrentTimestamp columns take the database time on insert and update. Update writes only the
 * columns whose value is not null, keyed by the @Id column.
 */
public class GenericDaoImpl<T> extends AbstractGenericDao implements GenericDao<T> {

	private static final Logger logger = LoggerFactory.getLogger(GenericDaoImpl.class);

	private JdbcTemplate jdbcTemplate;

	/**
	 * Spring calls this at injection, and until then the template is null.
	 */
	@Autowired
	public void setDataSource(DataSource dataSource) {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

	public JdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}

	public int save(T t) {
		return save(t, jdbcTemplate);
	}

	/**
	 * Lets a caller run the insert, including any sequence call, through a template other than
	 * this DAO's own.
	 */
	public int save(T t, JdbcTemplate template) {
		List<String> columns = new ArrayList<String>();
		List<String> values = new ArrayList<String>();
		List<Object> args = new ArrayList<Object>();
		for (Field f : columnFields(t.getClass())) {
			String column = f.getAnnotation(Column.class).name();
			Object value = read(f, t);
			// A null id with a @Sequence is filled from the sequence and written back into the
			// model, so the caller can read the new key after save. A Long field takes the value
			// as is, and any other type gets it as an int.
			if (f.isAnnotationPresent(Id.class) && f.isAnnotationPresent(Sequence.class) && value == null) {
				Long next = template.queryForObject("SELECT nextval('" + f.getAnnotation(Sequence.class).name() + "')",
						Long.class);
				value = Long.class.equals(f.getType()) ? next : (Object) next.intValue();
				write(f, t, value);
			}
			// Timestamp columns are checked before the null test, so their field values are never
			// sent, and a null in them never trips @Mandate.
			if (f.isAnnotationPresent(ICurrentTimestamp.class) || f.isAnnotationPresent(UCurrentTimestamp.class)) {
				columns.add(column);
				values.add("CURRENT_TIMESTAMP");
				continue;
			}
			if (value == null) {
				// A null @Mandate field stops the insert before any SQL runs. Other null fields
				// are left out, so their columns take the database default.
				if (f.isAnnotationPresent(Mandate.class)) {
					throw new IllegalArgumentException(column + " is mandatory");
				}
				continue;
			}
			columns.add(column);
			values.add("?");
			args.add(value);
		}
		String sql = "INSERT INTO " + table(t) + " (" + String.join(", ", columns) + ") VALUES ("
				+ String.join(", ", values) + ")";
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		return template.update(sql, args.toArray());
	}

	public int update(T t) {
		List<String> sets = new ArrayList<String>();
		List<Object> args = new ArrayList<Object>();
		Field id = null;
		for (Field f : columnFields(t.getClass())) {
			String column = f.getAnnotation(Column.class).name();
			// If more than one field has @Id, the last one found in the loop is used.
			if (f.isAnnotationPresent(Id.class)) {
				id = f;
			} else if (f.isAnnotationPresent(UCurrentTimestamp.class)) {
				sets.add(column + " = CURRENT_TIMESTAMP");
			} else if (!f.isAnnotationPresent(ICurrentTimestamp.class) && read(f, t) != null) {
				sets.add(column + " = ?");
				args.add(read(f, t));
			}
		}
		if (id == null || read(id, t) == null) {
			throw new IllegalArgumentException("No id to update " + table(t));
		}
		// The id value is added last to match the WHERE placeholder that follows the SET list.
		args.add(read(id, t));
		String sql = "UPDATE " + table(t) + " SET " + String.join(", ", sets) + " WHERE "
				+ id.getAnnotation(Column.class).name() + " = ?";
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		return jdbcTemplate.update(sql, args.toArray());
	}

	/**
	 * The rows of a query as models of the type, each @Column field read from the column it names;
	 * the query must return every such column.
	 */
	public <M> List<M> queryModels(Class<M> type, String sql, Object... args) {
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		List<Field> fields = columnFields(type);
		return jdbcTemplate.query(sql, (rs, rowNum) -> {
			M model = BeanUtils.instantiateClass(type);
			for (Field f : fields) {
				// findColumn throws when the result set lacks a mapped column, and
				// getResultSetValue converts each value to the field's type.
				write(f, model, JdbcUtils.getResultSetValue(rs, rs.findColumn(f.getAnnotation(Column.class).name()), f.getType()));
			}
			return model;
		}, args);
	}

	private String table(T t) {
		return t.getClass().getAnnotation(Table.class).name();
	}

	private List<Field> columnFields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.isAnnotationPresent(Column.class) && !f.isAnnotationPresent(Transient.class)) {
					fields.add(f);
				}
			}
		}
		return fields;
	}

	private Object read(Field f, Object o) {
		try {
			// setAccessible lets private model fields be read and written, and an access failure
			// becomes an unchecked IllegalStateException.
			f.setAccessible(true);
			return f.get(o);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private void write(Field f, Object o, Object value) {
		try {
			f.setAccessible(true);
			f.set(o, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
