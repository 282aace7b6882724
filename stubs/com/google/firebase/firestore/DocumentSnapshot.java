// Stand-in for Cloud Firestore (com.google.firebase.firestore), which no registry serves: a document
// store in the app's process (see FirebaseFirestore for the data file that fills it).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The fields, or null when the document does not exist. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) DocumentStore.copy(data);
    }

    public Object get(String field) {
        return data == null ? null : DocumentStore.copy(data.get(field));
    }

    public String getString(String field) {
        Object value = get(field);
        if (value != null && !(value instanceof String)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.String");
        }
        return (String) value;
    }

    /** The field as type: a stored whole number also reads as Integer (if it fits), Double or Float. */
    @SuppressWarnings("unchecked")
    public <T> T get(String field, Class<T> type) {
        Object value = get(field);
        if (value == null || type.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Long) {
            long n = (Long) value;
            if (type == Integer.class && n == (int) n) return (T) Integer.valueOf((int) n);
            if (type == Double.class) return (T) Double.valueOf(n);
            if (type == Float.class) return (T) Float.valueOf(n);
        }
        if (value instanceof Double && type == Float.class) {
            return (T) Float.valueOf(((Double) value).floatValue());
        }
        throw new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + value.getClass().getName() + " to " + type.getSimpleName() + " (found in field '" + field + "')");
    }
}
