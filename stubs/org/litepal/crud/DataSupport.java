// Stand-in for LitePal's DataSupport (not served): keeps each model class's rows in memory and queries them with simple conditions.
package org.litepal.crud;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Unlike LitePal, which keeps rows in an SQLite database, this stub holds them in static in-memory
 * maps, so nothing outlives the process and no database setup is needed.
 */
public class DataSupport {

    /** Rows per model class; each row maps lower-case column names to values, with its id under "id". */
    private static final Map<Class<?>, List<Map<String, Object>>> TABLES = new HashMap<>();
    private static final Map<Class<?>, Long> NEXT_ID = new HashMap<>();
    private static final Object LOCK = new Object();

    private long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts this object as a new row, or writes all its fields into its row when already saved. */
    public boolean save() {
        synchronized (LOCK) {
            List<Map<String, Object>> table = table(getClass());
            Map<String, Object> values = readFields(this, false);
            if (isSaved()) {
                Map<String, Object> row = rowById(table, baseObjId);
                if (row != null) {
                    row.putAll(values);
                    return true;
                }
            }
            long id = NEXT_ID.containsKey(getClass()) ? NEXT_ID.get(getClass()) : 1L;
            NEXT_ID.put(getClass(), id + 1);
            values.put("id", id);
            table.add(values);
            assignId(this, id);
            // save() returns true on every path here, while LitePal's save() returns false when
            // the insert or update fails.
            return true;
        }
    }

    /**
     * Writes this object's non-default fields (not 0, false or null) into every row matching the
     * conditions (all rows when none are given). Returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        synchronized (LOCK) {
            Map<String, Object> values = readFields(this, true);
            values.remove("id");
            int count = 0;
            for (Map<String, Object> row : table(getClass())) {
                if (matches(row, conditions)) {
                    row.putAll(values);
                    count++;
                }
            }
            return count;
        }
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        List<T> result = new ArrayList<>();
        synchronized (LOCK) {
            for (Map<String, Object> row : table(modelClass)) {
                if (ids == null || ids.length == 0 || contains(ids, ((Number) row.get("id")).longValue())) {
                    result.add(toModel(modelClass, row));
                }
            }
        }
        return result;
    }

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null) {
            return;
        }
        synchronized (LOCK) {
            for (T model : collection) {
                model.save();
            }
        }
    }

    static <T> List<T> find(Class<T> modelClass, String[] conditions) {
        List<T> result = new ArrayList<>();
        synchronized (LOCK) {
            for (Map<String, Object> row : table(modelClass)) {
                if (matches(row, conditions)) {
                    result.add(toModel(modelClass, row));
                }
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- storage helpers

    private static List<Map<String, Object>> table(Class<?> modelClass) {
        List<Map<String, Object>> table = TABLES.get(modelClass);
        if (table == null) {
            table = new ArrayList<>();
            TABLES.put(modelClass, table);
        }
        return table;
    }

    private static Map<String, Object> rowById(List<Map<String, Object>> table, long id) {
        for (Map<String, Object> row : table) {
            if (((Number) row.get("id")).longValue() == id) {
                return row;
            }
        }
        return null;
    }

    private static boolean contains(long[] ids, long id) {
        for (long each : ids) {
            if (each == id) {
                return true;
            }
        }
        return false;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                        || type == Boolean.class || type == Character.class || type == java.util.Date.class) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Map<String, Object> readFields(Object model, boolean nonDefaultOnly) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Field field : columns(model.getClass())) {
            try {
                Object value = field.get(model);
                if (nonDefaultOnly && isDefault(value)) {
                    continue;
                }
                values.put(field.getName().toLowerCase(Locale.ROOT), value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    private static boolean isDefault(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof Boolean) {
            return !((Boolean) value);
        }
        if (value instanceof Character) {
            return (Character) value == 0;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() == 0;
        }
        return false;
    }

    private static void assignId(Object model, long id) {
        if (model instanceof DataSupport) {
            ((DataSupport) model).baseObjId = id;
        }
        for (Field field : columns(model.getClass())) {
            if (field.getName().equalsIgnoreCase("id")) {
                try {
                    if (field.getType() == int.class || field.getType() == Integer.class) {
                        field.set(model, (int) id);
                    } else if (field.getType() == long.class || field.getType() == Long.class) {
                        field.set(model, id);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static <T> T toModel(Class<T> modelClass, Map<String, Object> row) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : columns(modelClass)) {
                String column = field.getName().toLowerCase(Locale.ROOT);
                if (row.containsKey(column)) {
                    field.set(model, row.get(column));
                }
            }
            assignId(model, ((Number) row.get("id")).longValue());
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName(), e);
        }
    }

    // ---------------------------------------------------------------- conditions

    /**
     * conditions[0] is a where clause such as "selected = ? and host = ?" (clauses joined by "and";
     * operators =, !=, <>, >, <, >=, <=, like), the rest are the values for the placeholders.
     */
    private static boolean matches(Map<String, Object> row, String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null || conditions[0].trim().isEmpty()) {
            return true;
        }
        String[] clauses = conditions[0].trim().split("(?i)\\s+and\\s+");
        int arg = 1;
        for (String clause : clauses) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("(?i)^\\s*(\\w+)\\s*(<>|!=|>=|<=|=|>|<|like)\\s*(.+?)\\s*$").matcher(clause);
            if (!m.matches()) {
                // Only simple column comparisons joined by "and" are parsed. Clauses that LitePal
                // would pass on to SQLite, such as ones using or, parentheses or functions, throw
                // here instead.
                throw new IllegalArgumentException("unsupported condition: " + clause);
            }
            String column = m.group(1).toLowerCase(Locale.ROOT);
            String op = m.group(2).toLowerCase(Locale.ROOT);
            String operand = m.group(3);
            String expected;
            if (operand.equals("?")) {
                expected = arg < conditions.length ? conditions[arg] : null;
                arg++;
            } else {
                expected = operand.replaceAll("^'(.*)'$", "$1");
            }
            if (!compare(row.get(column), op, expected)) {
                return false;
            }
        }
        return true;
    }

    private static boolean compare(Object actual, String op, String expected) {
        if (op.equals("like")) {
            if (actual == null || expected == null) {
                return false;
            }
            String regex = java.util.regex.Pattern.quote(expected).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
            return String.valueOf(actual).matches("(?is)" + regex);
        }
        int cmp;
        if (actual == null || expected == null) {
            boolean equal = actual == null && expected == null;
            return op.equals("=") ? equal : (op.equals("!=") || op.equals("<>")) && !equal;
        } else if (actual instanceof Number || actual instanceof Boolean) {
            double a = actual instanceof Boolean ? (((Boolean) actual) ? 1 : 0) : ((Number) actual).doubleValue();
            double e;
            try {
                e = expected.equalsIgnoreCase("true") ? 1 : expected.equalsIgnoreCase("false") ? 0 : Double.parseDouble(expected);
            } catch (NumberFormatException ex) {
                return false;
            }
            cmp = Double.compare(a, e);
        } else {
            cmp = String.valueOf(actual).compareTo(expected);
        }
        switch (op) {
            case "=":
                return cmp == 0;
            case "!=":
            case "<>":
                return cmp != 0;
            case ">":
                return cmp > 0;
            case "<":
                return cmp < 0;
            case ">=":
                return cmp >= 0;
            default:
                return cmp <= 0;
        }
    }
}
