/*
 * Callback for option clicks whose four arguments all share one type T.
 */
package co.in.zalrivik.FandD.model;

public interface ListItemOptions<T> {
    void onOptionsItemClick(T option_name, T item, T position, T itemView);
}
