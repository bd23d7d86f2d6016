// Stand-in for the realtime database service's Query, made by the DatabaseReference stand-in's
// orderByChild: the children of one location whose given child equals one value.
package com.google.firebase.database;

import java.util.Map;

public class Query {
    private final DatabaseReference ref;
    private final String child;
    private final String value;

    Query(DatabaseReference ref, String child, String value) {
        this.ref = ref;
        this.child = child;
        this.value = value;
    }

    public Query equalTo(String value) {
        return new Query(ref, child, value);
    }

    /** Nothing to do: the tree is in this process. */
    public void keepSynced(boolean keepSynced) {
    }

    /** Hears every child that the query holds now, then each one added or changed later. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        return ref.addChildEventListener(listener, this);
    }

    public void removeEventListener(ChildEventListener listener) {
        ref.removeEventListener(listener);
    }

    /** Whether a child of the location, as stored, is one that the query holds. */
    boolean holds(Object node) {
        return value == null || node instanceof Map && value.equals(((Map<?, ?>) node).get(child));
    }
}
