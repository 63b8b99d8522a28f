/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.model2.oto;

public class PayDataModel {
}
