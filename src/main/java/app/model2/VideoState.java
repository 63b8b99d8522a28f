/*
 * Four playback states, with no data or behaviour attached.
 */
package app.model2;

public enum VideoState {
  LOADING, STARTED, STOP, ERROR
}
