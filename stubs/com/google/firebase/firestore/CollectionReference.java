// Stands in for Cloud Firestore's CollectionReference: a query with no filters over one collection.
package com.google.firebase.firestore;

import java.util.ArrayList;

public class CollectionReference extends Query {

    CollectionReference(String collectionPath) {
        super(collectionPath, new ArrayList<>());
    }
}
