// Stand-in for the realtime database service's ValueEventListener, called by the
// DatabaseReference stand-in.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
