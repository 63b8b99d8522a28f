/*
 * Runnable base that carries a host object for run(); setHost returns this so setting the host and
 * posting can be chained.
 */
package app.util;

public abstract class HostRunnable<Host> implements Runnable {
	Host host;

	public HostRunnable() {

	}

	public HostRunnable(Host host) {
		this.host = host;
	}

	public HostRunnable<Host> setHost(Host host) {
		this.host = host;
		return this;
	}

	public Host getHost() {
		return host;
	}
}
