/*
 * Outcome codes shared by CropTask.start, BitmapResult and CropInfoResult.
 */
package app.resources2;

public enum CropStatus {
    STARTED,
    SUCCESS,
    ERROR,
    FAILURE_GESTURE_IN_PROCESS
}
