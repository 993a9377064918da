/*
 * Builds and sends analytics events that describe model use and model downloads for one module
 * name. The constructor gathers per-app values once and starts two background tasks, one for the
 * model hash and one for the app instance id. buildEvent reads those tasks and falls back to
 * direct calls when a task has not yet succeeded. recordEvent and logDownloadResult post work to
 * the main executor, where logEvent or logDownloadEvent fills in the request and hands the builder
 * to the EventSender. The device language list is shared across instances through a static cache
 * that is filled on first use.
 */
package app.vision.internal;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import common.AppIdHelper;
import common.ConfigSource;
import common.MainExecutor;
import common.ModelType;
import common.TaskExecutors;
import models.ModelInfo;
import versions.SignInManager;

public final class BarcodeDetectorImpl {
    /**
     * Background lookup of the token for moduleName; getModelHash reads its result once it has
     * succeeded.
     */
    public final Task modelNameTask;
    public final String packageName;
    public final String appId;
    public final ConfigSource config;
    public final EventSender sender;
    public final String moduleName;
    @markers.Nullable2
    public static ImmutableList cachedLanguages;
    /**
     * Lookup table built from one key and one value; the constructor checks it for the module name
     * to decide whether a module version is queried.
     */
    public static final AppConfigStore moduleNameMap = AppConfigStore.of("optional-module-barcode", "com.google.android.gms.vision.barcode");
    public final Task appInstanceIdTask;
    /**
     * Sent as moduleVersion in every request that buildEvent produces.
     */
    public final int dynamiteVersion;

    public BarcodeDetectorImpl(Context context, ConfigSource configSource, EventSender eventSender, String str) {
        new HashMap();
        new HashMap();
        this.packageName = context.getPackageName();
        this.appId = AppIdHelper.getAppId(context);
        this.config = configSource;
        this.sender = eventSender;
        ModuleWarmup.ensure();
        this.moduleName = str;
        // Submitted at construction so that later events can read a finished result instead of
        // calling SignInManager again.
        this.modelNameTask = TaskExecutors.getInstance().submit(() -> SignInManager.instance().tokenFor(moduleName));
        this.appInstanceIdTask = TaskExecutors.getInstance().submit(configSource::getAppInstanceId);
        AppConfigStore appConfigStore = moduleNameMap;
        // -1 when no optional module is registered under this name
        int i = -1;
        if (appConfigStore.containsKey(str)) {
            i = DynamiteModule.c(context, (String) appConfigStore.get(str));
        }
        this.dynamiteVersion = i;
    }

    /**
     * Synchronized so that concurrent first calls build the list only once. Each system locale
     * becomes a language tag, in list order, and the built list is reused by every later call.
     */
    @NonNull
    public static synchronized ImmutableList getLanguages() {
        ImmutableList immutableList = cachedLanguages;
        if (immutableList != null) {
            return immutableList;
        }
        LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        DefaultSelector builder = new DefaultSelector(4);
        for (int i = 0; i < locales.a.size(); i++) {
            builder.add(AppIdHelper.toLanguageTag(locales.a.get(i)));
        }
        cachedLanguages = builder.build();
        return cachedLanguages;
    }

    public final void logEvent(EventBuilder eventBuilder, EventType eventType, String str) {
        eventBuilder.setEventType(eventType);
        // The builder must be an EventRecord, or this cast throws ClassCastException.
        EventRecord record = (EventRecord) eventBuilder;
        record.request = buildEvent(record.getSourceId(), str);
        this.sender.send(eventBuilder);
    }

    public final void logDownloadEvent(EventBuilder eventBuilder, DownloadResult downloadResult, ModelInfo modelInfo) {
        eventBuilder.setEventType(EventType.MODEL_DOWNLOAD);
        ModelRequest buildEvent = buildEvent(downloadResult.getSourceId(), getModelHash());
        EventRecord record = (EventRecord) eventBuilder;
        record.request = buildEvent;
        // The download details combine the model info, the config and the result, and are attached
        // to the payload before sending so the sender gets the full record.
        DownloadDetails downloadDetails = DownloadDetailsFactory.create(modelInfo, this.config, downloadResult);
        record.payload.downloadDetails = downloadDetails;
        this.sender.send(eventBuilder);
    }

    public final void recordEvent(EventBuilder eventBuilder, EventType eventType) {
        // The hash is read on the calling thread before posting, so the posted logEvent uses the
        // value current at this call.
        String modelHash = getModelHash();
        MainExecutor.INSTANCE.execute(() -> logEvent(eventBuilder, eventType, modelHash));
    }

    public final void logDownloadFailure(EventBuilder eventBuilder, ModelInfo modelInfo, boolean flag, int i) {
        // Every failure is reported with FAILED and DOWNLOAD_FAILED; only the failure code i and
        // the model type from modelInfo vary between calls.
        DownloadResultBuilder builder = DownloadResult.newBuilder();
        builder.setSuccessful(false);
        builder.setModelType(modelInfo.getModelType());
        builder.setStatus(Status.FAILED);
        builder.setErrorCode(ErrorCode.DOWNLOAD_FAILED);
        builder.setFailureCode(i);
        logDownloadResult(eventBuilder, modelInfo, builder.build());
    }

    public final void logDownloadStatus(EventBuilder eventBuilder, ModelInfo modelInfo, ErrorCode errorCode, boolean successful, ModelType modelType, Status status) {
        // Unlike logDownloadFailure, no failure code is set here, and the model type comes from
        // the caller rather than from modelInfo.
        DownloadResultBuilder builder = DownloadResult.newBuilder();
        builder.setSuccessful(successful);
        builder.setModelType(modelType);
        builder.setErrorCode(errorCode);
        builder.setStatus(status);
        logDownloadResult(eventBuilder, modelInfo, builder.build());
    }

    public final void logDownloadResult(EventBuilder eventBuilder, ModelInfo modelInfo, DownloadResult downloadResult) {
        // Sending is deferred to the main executor, where logDownloadEvent stamps MODEL_DOWNLOAD
        // and builds the request.
        MainExecutor.INSTANCE.execute(() -> logDownloadEvent(eventBuilder, downloadResult, modelInfo));
    }

    public final ModelRequest buildEvent(String sourceId, String modelHash) {
        ModelRequest event = new ModelRequest(0);
        event.packageName = this.packageName;
        event.appId = this.appId;
        event.languages = getLanguages();
        event.enabled = Boolean.TRUE;
        event.sourceId = sourceId;
        event.modelHash = modelHash;
        // If the background task has not finished successfully, the id is fetched synchronously
        // from the config on this thread.
        event.appInstanceId = this.appInstanceIdTask.isSuccessful() ? (String) this.appInstanceIdTask.getResult() : this.config.getAppInstanceId();
        event.setCode(10);
        // -1 here means that no optional module matched moduleName at construction.
        event.moduleVersion = this.dynamiteVersion;
        return event;
    }

    @markers.ResultMarker
    public final String getModelHash() {
        // Same fallback as for the app instance id: a task that is still running or has failed
        // leads to a direct tokenFor call on the calling thread.
        return this.modelNameTask.isSuccessful() ? (String) this.modelNameTask.getResult() : SignInManager.instance().tokenFor(this.moduleName);
    }
}
