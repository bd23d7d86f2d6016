/*
 * List entry of the general kind that wraps one ChatInfo value and reports TYPE_GENERAL, which is
 * 1, from getType.
 */
package co.in.zalrivik.FandD.model;

public class GeneralItem extends ListItem {

    private ChatInfo pojoOfJsonArray;

    public ChatInfo getPojoOfJsonArray() {
        return pojoOfJsonArray;
    }

    public void setPojoOfJsonArray(ChatInfo pojoOfJsonArray) {
        this.pojoOfJsonArray = pojoOfJsonArray;
    }

    @Override
    public int getType() {
        return TYPE_GENERAL;
    }
}
