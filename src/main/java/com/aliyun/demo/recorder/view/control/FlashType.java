package com.aliyun.demo.recorder.view.control;

/**
 * Flash mode chosen on the recorder screen.
 */
public enum FlashType {
    ON, OFF, AUTO
}
