// Stands in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves.
// The database is a JSON file: an object whose keys are collection names and whose values are arrays of documents.
// The system property "firestore.data" gives its path; by default stubs/firestore/data.json in the working directory.
package com.google.firebase.firestore;

public class FirebaseFirestore {

    private static final FirebaseFirestore instance = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
