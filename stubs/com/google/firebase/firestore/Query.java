// Stand-in for Cloud Firestore (com.google.firebase.firestore), which no registry serves: a document
// store in the app's process (see FirebaseFirestore for the data file that fills it).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Documents of a collection (or collection group), filtered, ordered and limited. */
public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final boolean group;
    private final List<Predicate<Map<String, Object>>> filters;
    private final List<String> orderFields;
    private final List<Direction> orderDirections;
    private final long limit;

    Query(FirebaseFirestore firestore, String path, boolean group) {
        this(firestore, path, group, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), -1);
    }

    private Query(FirebaseFirestore firestore, String path, boolean group, List<Predicate<Map<String, Object>>> filters,
                  List<String> orderFields, List<Direction> orderDirections, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.group = group;
        this.filters = filters;
        this.orderFields = orderFields;
        this.orderDirections = orderDirections;
        this.limit = limit;
    }

    /** Documents that have the field with a value other than null and other than value. */
    public Query whereNotEqualTo(String field, Object value) {
        Object wanted = DocumentStore.copy(value);
        List<Predicate<Map<String, Object>>> f = new ArrayList<>(filters);
        f.add(data -> data.get(field) != null && DocumentStore.compare(data.get(field), wanted) != 0);
        return new Query(firestore, path, group, f, orderFields, orderDirections, limit);
    }

    /** Orders by the field (documents without it are left out), then by earlier orders' ties. */
    public Query orderBy(String field, Direction direction) {
        List<String> fields = new ArrayList<>(orderFields);
        List<Direction> directions = new ArrayList<>(orderDirections);
        fields.add(field);
        directions.add(direction);
        return new Query(firestore, path, group, filters, fields, directions, limit);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, path, group, filters, orderFields, orderDirections, limit);
    }

    public Task<QuerySnapshot> get() {
        TaskCompletionSource<QuerySnapshot> result = new TaskCompletionSource<>();
        DocumentStore store = firestore.store();
        if (store.loadError != null) {
            result.setException(store.loadError);
            return result.getTask();
        }
        List<Map.Entry<String, Map<String, Object>>> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> row : store.list(path, group)) {
            boolean keep = true;
            for (Predicate<Map<String, Object>> filter : filters) keep &= filter.test(row.getValue());
            for (String field : orderFields) keep &= row.getValue().containsKey(field);
            if (keep) rows.add(row);
        }
        Comparator<Map.Entry<String, Map<String, Object>>> order = (a, b) -> 0;
        Direction last = Direction.ASCENDING;
        for (int i = 0; i < orderFields.size(); i++) {
            String field = orderFields.get(i);
            Comparator<Map.Entry<String, Map<String, Object>>> byField =
                    (a, b) -> DocumentStore.compare(a.getValue().get(field), b.getValue().get(field));
            last = orderDirections.get(i);
            order = order.thenComparing(last == Direction.DESCENDING ? byField.reversed() : byField);
        }
        Comparator<Map.Entry<String, Map<String, Object>>> byPath = Map.Entry.comparingByKey();
        rows.sort(order.thenComparing(last == Direction.DESCENDING ? byPath.reversed() : byPath));

        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> row : rows) {
            if (limit >= 0 && documents.size() >= limit) break;
            documents.add(new QueryDocumentSnapshot(row.getKey(), row.getValue()));
        }
        // The task is already complete when it is returned, because the store answers in the app's
        // process; Firestore completes a query's task only once its read has finished.
        result.setResult(new QuerySnapshot(documents));
        return result.getTask();
    }
}
