/*
 * Base for list entries that report an integer type code through getType.
 */
package co.in.zalrivik.FandD.model;

public abstract class ListItem {

    public static final int TYPE_DATE = 0;
    public static final int TYPE_GENERAL = 1;

    abstract public int getType();
}
