/*
 * Three recording modes: photo capture, single-click recording, long-press recording.
 */
package com.aliyun.demo.recorder.view.control;

/**
 * 录制模式.
 */
public enum RecordMode {

    TAKE_PHOTO, SINGLE_CLICK, LONG_PRESS
}
