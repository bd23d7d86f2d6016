// Stand-in for the realtime database service's MutableData: the value that a transaction of the
// DatabaseReference stand-in reads and sets.
package com.google.firebase.database;

public class MutableData {
    Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        return new DataSnapshot(value).getValue(valueType);
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
