/*
 * Exposes a public no-argument constructor, which ApiCallback keeps package-private.
 */
package app.api;

public abstract class ActivityApiCallback<T> extends ApiCallback<T> {
    public ActivityApiCallback(Object host) {
        super(host);
    }

    public ActivityApiCallback() {
    }
}
