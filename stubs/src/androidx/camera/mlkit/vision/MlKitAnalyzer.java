// Stand-in for CameraX's ML Kit analyzer (camera-mlkit-vision), which no registry serves (see below, README).
package androidx.camera.mlkit.vision;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.utils.TransformUtils;
import androidx.core.util.Consumer;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.interfaces.Detector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * STAND-IN for CameraX's ML Kit analyzer (androidx.camera:camera-mlkit-vision), which no registry
 * serves. For each frame it runs the detectors one after another, with the transform from the
 * frame to the target coordinates that the camera controller hands over (view coordinates for
 * COORDINATE_SYSTEM_VIEW_REFERENCED), then gives one Result per frame to the consumer on the
 * executor. Until the controller has given a transform, frames in other than the original
 * coordinates are skipped.
 */
public class MlKitAnalyzer implements ImageAnalysis.Analyzer {

    private final List<Detector<?>> detectors;
    private final int targetCoordinateSystem;
    private final Executor executor;
    private final Consumer<Result> consumer;
    @Nullable
    private Matrix sensorToTarget;

    public MlKitAnalyzer(@NonNull List<Detector<?>> detectors, int targetCoordinateSystem,
                         @NonNull Executor executor, @NonNull Consumer<Result> consumer) {
        this.detectors = detectors;
        this.targetCoordinateSystem = targetCoordinateSystem;
        this.executor = executor;
        this.consumer = consumer;
    }

    @Override
    public final void analyze(@NonNull ImageProxy imageProxy) {
        Matrix analysisToTarget = new Matrix();
        if (targetCoordinateSystem != ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL) {
            Matrix toTarget = sensorToTarget;
            if (toTarget == null) {
                imageProxy.close();
                return;
            }
            int rotation = imageProxy.getImageInfo().getRotationDegrees();
            Matrix sensorToAnalysis = new Matrix(imageProxy.getImageInfo().getSensorToBufferTransformMatrix());
            // ML Kit reports positions in the upright frame, so the rotation is added before
            // going back through the sensor to the target.
            RectF source = new RectF(0, 0, imageProxy.getWidth(), imageProxy.getHeight());
            sensorToAnalysis.postConcat(TransformUtils.getRectToRect(source,
                    TransformUtils.rotateRect(source, rotation), rotation));
            sensorToAnalysis.invert(analysisToTarget);
            analysisToTarget.postConcat(toTarget);
        }
        detect(imageProxy, 0, analysisToTarget, new HashMap<>());
    }

    /**
     * A detector that fails on the frame gives no value for it; the others still run.
     */
    private void detect(ImageProxy imageProxy, int index, Matrix analysisToTarget,
                        Map<Detector<?>, Object> values) {
        Image image = imageProxy.getImage();
        if (image == null || index >= detectors.size()) {
            imageProxy.close();
            if (image != null) {
                executor.execute(() -> consumer.accept(new Result(values)));
            }
            return;
        }
        Detector<?> detector = detectors.get(index);
        Task<?> task;
        try {
            task = detector.process(image, imageProxy.getImageInfo().getRotationDegrees(), analysisToTarget);
        } catch (Exception e) {
            detect(imageProxy, index + 1, analysisToTarget, values);
            return;
        }
        task.addOnCompleteListener(executor, done -> {
            if (done.isSuccessful()) {
                values.put(detector, done.getResult());
            }
            detect(imageProxy, index + 1, analysisToTarget, values);
        });
    }

    @Override
    public final int getTargetCoordinateSystem() {
        return targetCoordinateSystem;
    }

    @Override
    public final void updateTransform(@Nullable Matrix matrix) {
        sensorToTarget = matrix == null ? null : new Matrix(matrix);
    }

    /**
     * What the detectors gave for one frame.
     */
    public static final class Result {

        private final Map<Detector<?>, Object> values;

        Result(@NonNull Map<Detector<?>, Object> values) {
            this.values = values;
        }

        /**
         * Null when the detector failed on this frame or is not one of the analyzer's.
         */
        @Nullable
        @SuppressWarnings("unchecked")
        public <T> T getValue(@NonNull Detector<T> detector) {
            return (T) values.get(detector);
        }
    }
}
