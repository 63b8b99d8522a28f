/*
 * Callbacks that the recording screen's controls fire: readying, starting and stopping recording,
 * effects, music, camera and flash, navigation, photo capture, saving, and the chosen duration and
 * rate.
 */
package com.aliyun.demo.recorder.view.control;

/**
 * 录制页操作.
 */
public interface ControlViewListener {

    void onReadyRecordClick(boolean isBack);

    void onStartRecordClick();

    void onStopRecordClick();

    void onGifEffectClick();

    void onFilterEffectClick();

    void onMusicClick();

    void onUpdateLocalClick();

    void onSaveVideo();

    void onDeleteClick();

    void onCameraSwitch();

    void onLightSwitch(FlashType flashType);

    void onNextClick();

    void onBackClick();

    void onSmallFaceClick();

    void onBeautyFaceClick();

    void onTakePhoto();

    void onTimeSelect(int duration);

    void onRateSelect(float rate);
}
