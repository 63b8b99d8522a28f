/*
 * Holds no fields, so an instance conveys meaning only through its type.
 */
package app.model2.event;

public class CloseWeb {
}
