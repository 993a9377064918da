/*
 * Base for camera configurations that each report one requirement group through getRequirement.
 * hash maps that group to a fixed index from 0 to 3 and is computed lazily the first time it is
 * read. isSupported accepts every camera and session unless a subclass overrides it. The companion
 * provides four preset instances and the index constants.
 */
package app.camera

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP
import c1.o0_2
import v0.b1_2
import v0.m3_2
import v0.w0_2
import z0.a_2
import z0.b_2
import z0.c_2
import z0.d_2
import z0.e_2

@b1_2
public abstract class CameraConfig @RestrictTo(LIBRARY_GROUP) constructor() {

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    @RestrictTo(LIBRARY_GROUP)
    public annotation class LibraryTypeUse

    @RestrictTo(LIBRARY_GROUP)
    public abstract fun getRequirement(): b_2

    @RestrictTo(LIBRARY_GROUP)
    public open fun isSupported(
        cameraInfoInternal: o0_2,
        sessionConfig: m3_2
    ): Boolean {
        // Accepts any camera and session configuration by default.
        return true
    }

    /**
     * Lazy, so the abstract getRequirement is called only on first read, after subclass
     * construction. Configurations in the same group get equal hashes.
     */
    public val hash: Int by lazy { getRequirement().computeHash() }

    // Maps each requirement group to its fixed index.
    private fun b_2.computeHash(): Int =
        when (this) {
            b_2.DYNAMIC_RANGE -> DYNAMIC_RANGE_INDEX
            b_2.FPS_RANGE -> FPS_RANGE_INDEX
            b_2.VIDEO_STABILIZATION -> VIDEO_STABILIZATION_INDEX
            b_2.IMAGE_FORMAT -> IMAGE_FORMAT_INDEX
        }

    @b1_2
    public companion object {
        @JvmField
        public val HLG10: @LibraryTypeUse CameraConfig = a_2(w0_2.p)

        @JvmField
        public val FPS60: @LibraryTypeUse CameraConfig = c_2(60, 60)

        @JvmField
        public val PREVIEW: @LibraryTypeUse CameraConfig = e_2(e_2.b_2.PREVIEW)

        @JvmField
        public val DEFAULT_FORMAT: @LibraryTypeUse CameraConfig = d_2(1)

        /**
         * Index values that hash returns for each requirement group.
         */
        public const val DYNAMIC_RANGE_INDEX = 0

        public const val FPS_RANGE_INDEX = 1

        public const val VIDEO_STABILIZATION_INDEX = 2

        public const val IMAGE_FORMAT_INDEX = 3
    }
}
