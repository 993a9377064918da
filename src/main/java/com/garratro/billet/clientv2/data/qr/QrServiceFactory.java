/*
 * Supplies a QrPaymentApi. Six t_2 handles are stored by the constructor, or by the static create,
 * in the same order. get() calls get() on each and passes the six values to the static
 * provideQrService, which forwards them unchanged to QrModule.INSTANCE.provideQrService. No result
 * is kept in this class, so each get() call reads all six handles again and asks QrModule for
 * another result.
 */
package com.garratro.billet.clientv2.data.qr;

import app.api.FileCache;
import app.api.ImageProcessor;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.di3.BearerRetrofitHolder;
import app.qrpayment.QrPaymentApi;

import l00.e_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2
public final class QrServiceFactory implements l00.h_2<QrPaymentApi> {
    /**
     * Takes the raw BearerRetrofitHolder and passes it on to QrModule, rather than a service
     * already built from it as PaymentServiceFactory receives.
     */
    public final t_2<BearerRetrofitHolder> retrofitBearerProvider;

    public final t_2<NetworkState> connectivityProvider;

    public final t_2<AppConfig> configProvider;

    public final t_2<PreferenceStore> credsRepoProvider;

    public final t_2<FileCache> loggerProvider;

    public final t_2<ImageProcessor> bitmapUtilsProvider;

    public QrServiceFactory(
            t_2<BearerRetrofitHolder> retrofitBearerProvider,
            t_2<NetworkState> connectivityProvider,
            t_2<AppConfig> configProvider,
            t_2<PreferenceStore> credsRepoProvider,
            t_2<FileCache> loggerProvider,
            t_2<ImageProcessor> bitmapUtilsProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.loggerProvider = loggerProvider;
        this.bitmapUtilsProvider = bitmapUtilsProvider;
    }

    @Override
    public QrPaymentApi get() {
        // Arguments follow provideQrService's parameter order: retrofitBearer, connectivity,
        // config, credsRepo, logger, bitmapUtils; they are fetched left to right.
        return provideQrService(
                retrofitBearerProvider.get(),
                connectivityProvider.get(),
                configProvider.get(),
                credsRepoProvider.get(),
                loggerProvider.get(),
                bitmapUtilsProvider.get());
    }

    public static QrServiceFactory create(
            t_2<BearerRetrofitHolder> retrofitBearerProvider,
            t_2<NetworkState> connectivityProvider,
            t_2<AppConfig> configProvider,
            t_2<PreferenceStore> credsRepoProvider,
            t_2<FileCache> loggerProvider,
            t_2<ImageProcessor> bitmapUtilsProvider) {
        return new QrServiceFactory(
                retrofitBearerProvider,
                connectivityProvider,
                configProvider,
                credsRepoProvider,
                loggerProvider,
                bitmapUtilsProvider);
    }

    public static QrPaymentApi provideQrService(
            BearerRetrofitHolder retrofitBearer,
            NetworkState connectivity,
            AppConfig config,
            PreferenceStore credsRepo,
            FileCache logger,
            ImageProcessor bitmapUtils) {
        // Static, so a caller that already holds the six values can get the service without a
        // factory instance; the result is returned with no check.
        return QrModule.INSTANCE.provideQrService(
                retrofitBearer, connectivity, config, credsRepo, logger, bitmapUtils);
    }
}
