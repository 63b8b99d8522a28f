/*
 * Empty PageForm subclass that gives friend-list requests their own type, carrying only paging
 * fields.
 */
package app.model2;

public class FriendFrom extends PageForm {
}
