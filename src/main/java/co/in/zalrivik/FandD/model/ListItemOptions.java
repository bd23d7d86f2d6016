package co.in.zalrivik.FandD.model;

public interface ListItemOptions<T> {
    /**
     * All four arguments share type T, so only their order keeps them apart.
     */
    void onOptionsItemClick(T position, T channelId, T messageId, T el);
}
