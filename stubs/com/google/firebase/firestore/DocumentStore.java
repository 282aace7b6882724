// Stand-in for Cloud Firestore (com.google.firebase.firestore), which no registry serves: the document
// store that FirebaseFirestore answers from (format of its data file: see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Documents by path ("COLL/doc/SUBCOLL/doc"), held in the app's process. */
final class DocumentStore {

    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    /** Why the data file could not be read; every read and write then fails with it. */
    final Exception loadError;

    private DocumentStore(Exception loadError) {
        this.loadError = loadError;
    }

    static DocumentStore load(String file) {
        if (file == null || file.isEmpty()) {
            return new DocumentStore(null);
        }
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            DocumentStore store = new DocumentStore(null);
            for (Iterator<String> it = root.keys(); it.hasNext(); ) {
                String key = it.next();
                @SuppressWarnings("unchecked")
                Map<String, Object> data = (Map<String, Object>) fromJson(root.getJSONObject(key));
                store.documents.put(documentPath(key), data);
            }
            return store;
        } catch (Exception e) {
            return new DocumentStore(e);
        }
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : copyMap(data);
    }

    synchronized void write(String path, Map<String, Object> data) {
        documents.put(path, copyMap(data));
    }

    /**
     * Documents whose parent is the collection at collectionPath, or, with group set, every document
     * whose parent collection has the id collectionPath; in path order.
     */
    synchronized List<Map.Entry<String, Map<String, Object>>> list(String collectionPath, boolean group) {
        List<Map.Entry<String, Map<String, Object>>> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            String path = e.getKey();
            String parent = path.substring(0, path.lastIndexOf('/'));
            boolean match = group
                    ? parent.substring(parent.lastIndexOf('/') + 1).equals(collectionPath)
                    : parent.equals(collectionPath);
            if (match) {
                found.add(new java.util.AbstractMap.SimpleImmutableEntry<>(path, copyMap(e.getValue())));
            }
        }
        return found;
    }

    /** The path's segments, empty ones (leading, trailing or doubled '/') left out. */
    static List<String> segments(String path) {
        List<String> parts = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) parts.add(s);
        }
        return parts;
    }

    static String collectionPath(String path) {
        List<String> parts = segments(path);
        if (parts.size() % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + path + " has " + parts.size());
        }
        return String.join("/", parts);
    }

    static String documentPath(String path) {
        List<String> parts = segments(path);
        if (parts.isEmpty() || parts.size() % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but " + path + " has " + parts.size());
        }
        return String.join("/", parts);
    }

    private static Object fromJson(Object v) throws org.json.JSONException {
        if (v == null || v == JSONObject.NULL) {
            return null;
        }
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            if (o.has("_timestamp") && o.length() <= 2 && (o.length() == 1 || o.has("_nanos"))) {
                return new Timestamp(o.getLong("_timestamp"), o.optInt("_nanos", 0));
            }
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, fromJson(o.get(k)));
            }
            return map;
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                list.add(fromJson(a.get(i)));
            }
            return list;
        }
        return copy(v);
    }

    private static Map<String, Object> copyMap(Map<?, ?> map) {
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            out.put(String.valueOf(e.getKey()), copy(e.getValue()));
        }
        return out;
    }

    /**
     * A value as Firestore stores it: whole numbers as Long, other numbers as Double, Date as
     * Timestamp, maps as HashMap, lists as ArrayList, any other object as the map of its public
     * fields and getters.
     */
    static Object copy(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Timestamp) {
            return v;
        }
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof Date) {
            return new Timestamp((Date) v);
        }
        if (v instanceof Map) {
            return copyMap((Map<?, ?>) v);
        }
        if (v instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) v) list.add(copy(o));
            return list;
        }
        Map<String, Object> bean = new HashMap<>();
        for (Field f : v.getClass().getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                try {
                    bean.put(f.getName(), copy(f.get(v)));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        for (Method m : v.getClass().getMethods()) {
            String n = m.getName();
            int skip = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : 0;
            if (skip == 0 || n.length() == skip || m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers())
                    || m.getDeclaringClass() == Object.class) {
                continue;
            }
            try {
                bean.put(Character.toLowerCase(n.charAt(skip)) + n.substring(skip + 1), copy(m.invoke(v)));
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return bean;
    }

    /** Firestore's order of values: null, booleans, numbers, timestamps, strings, lists, maps. */
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        // Numbers compare as doubles, so 1 and 1.0 are equal as in Firestore, but Double.compare
        // places NaN above every other number, whereas Firestore sorts NaN below all of them.
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Timestamp) return ((Timestamp) a).compareTo((Timestamp) b);
        if (a instanceof String) return ((String) a).compareTo((String) b);
        if (a instanceof List) {
            List<?> la = (List<?>) a, lb = (List<?>) b;
            for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                int c = compare(la.get(i), lb.get(i));
                if (c != 0) return c;
            }
            return Integer.compare(la.size(), lb.size());
        }
        // Maps that are not equal are ordered only by their size, and two different maps of the
        // same size compare as 0; Firestore orders maps by their keys in sorted order and then by
        // the values.
        if (a instanceof Map) return a.equals(b) ? 0 : Integer.compare(((Map<?, ?>) a).size(), ((Map<?, ?>) b).size());
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 5;
        // Every other kind of value ranks with maps here, whereas Firestore gives byte arrays,
        // document references and geo points their own places between strings and lists.
        return 6;
    }
}
