/*
 * Plain holder for the unread count and the current item, reached through AppState.
 */
package unnamed;

public class Client {
	public int unreadCount;
	public Object currentItem;
}
