/*
 * Declares an empty class with no fields or methods.
 */
package app.pushServer;

public class FenbeRelHuaweiMessageReciver {
}
