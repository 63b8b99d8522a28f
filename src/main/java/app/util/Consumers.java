/*
 * A one-method callback type and a helper that calls it with a given value.
 */
package app.util;

public class Consumers {
	public interface Consumer<T> {
		void accept(T t);
	}

	public static <T> void acceptWith(T value, Consumer<T> fn) {
		fn.accept(value);
	}
}
