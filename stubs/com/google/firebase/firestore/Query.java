// Stands in for Cloud Firestore's Query: the filters are evaluated over the documents of the data file
// (see FirebaseFirestore) each time get() is called.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each where call copies the filter list into a new Query, and get() rereads the data file and
 * keeps the documents that pass every filter.
 */
public class Query {

    private final String collectionPath;
    private final List<Predicate<Map<String, Object>>> filters;

    Query(String collectionPath, List<Predicate<Map<String, Object>>> filters) {
        this.collectionPath = collectionPath;
        this.filters = filters;
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(doc -> {
            Integer c = compare(doc.get(field), value);
            return c != null && c >= 0;
        });
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return where(doc -> {
            Integer c = compare(doc.get(field), value);
            return c != null && c <= 0;
        });
    }

    /**
     * Unlike Firestore, which throws on an empty or oversized value list, this stub accepts any
     * list, and an empty one matches nothing.
     */
    public Query whereIn(String field, List<? extends Object> values) {
        return where(doc -> {
            for (Object value : values) {
                Integer c = compare(doc.get(field), value);
                if (c != null && c == 0) return true;
            }
            return false;
        });
    }

    /** The documents that pass every filter, in file order, as a finished task. */
    public Task<QuerySnapshot> get() {
        // Unlike Firestore, which fetches asynchronously, this stub reads the file on the calling
        // thread, so the task is already complete when it is returned.
        try {
            List<DocumentSnapshot> documents = new ArrayList<>();
            for (Map<String, Object> doc : readCollection()) {
                if (filters.stream().allMatch(f -> f.test(doc))) documents.add(new DocumentSnapshot(doc));
            }
            return Tasks.forResult(new QuerySnapshot(documents));
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }

    private Query where(Predicate<Map<String, Object>> filter) {
        List<Predicate<Map<String, Object>>> all = new ArrayList<>(filters);
        all.add(filter);
        return new Query(collectionPath, all);
    }

    /** Like Firestore, only values of one kind compare: numbers with numbers, strings with strings; else null. */
    private static Integer compare(Object a, Object b) {
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String && b instanceof String) return ((String) a).compareTo((String) b);
        if (a instanceof Boolean && b instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        return null;
    }

    /** A collection the file does not hold is empty, as in Firestore. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> readCollection() throws IOException, JSONException {
        String path = System.getProperty("firestore.data", "stubs/firestore/data.json");
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        List<Map<String, Object>> docs = new ArrayList<>();
        JSONArray array = data.optJSONArray(collectionPath);
        for (int i = 0; array != null && i < array.length(); i++) {
            docs.add((Map<String, Object>) toValue(array.getJSONObject(i)));
        }
        return docs;
    }

    /** Types as Firestore gives them: whole numbers Long, fractions Double, arrays ArrayList, maps HashMap. */
    private static Object toValue(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toValue(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(toValue(array.get(i)));
            return list;
        }
        if (json instanceof Integer || json instanceof Long) return ((Number) json).longValue();
        if (json instanceof Number) return ((Number) json).doubleValue();
        if (json == JSONObject.NULL) return null;
        return json;
    }
}
