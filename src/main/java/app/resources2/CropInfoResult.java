/*
 * Built through factories that fix the status; gestureInProgress and error carry a null info, so
 * read the status before getInfo.
 */
package app.resources2;

/**
 * Holds the crop info and the crop status.
 */
public class CropInfoResult {
    public final CropInfo info;
    public final CropStatus status;

    public CropInfoResult(CropInfo info, CropStatus status) {
        this.info = info;
        this.status = status;
    }

    public static CropInfoResult gestureInProgress() {
        return new CropInfoResult(null, CropStatus.FAILURE_GESTURE_IN_PROCESS);
    }

    public static CropInfoResult error() {
        return new CropInfoResult(null, CropStatus.ERROR);
    }

    public CropInfo getInfo() {
        return info;
    }

    public CropStatus getStatus() {
        return status;
    }

    /**
     * The given info is stored as is, null included.
     */
    public static CropInfoResult success(CropInfo cropInfo) {
        return new CropInfoResult(cropInfo, CropStatus.SUCCESS);
    }
}
