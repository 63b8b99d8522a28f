package app.base.listener;

import cn.fenberel.library.base.activity.ActivityResultRequest;

/**
 * Declares no members of its own; all behaviour comes from ActivityResultRequest.
 */
public abstract class ActivityResultCallback extends ActivityResultRequest {
}
