// Stand-in for the realtime database service's DatabaseError. The in-process tree never cancels a
// listener, so none is ever made.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
