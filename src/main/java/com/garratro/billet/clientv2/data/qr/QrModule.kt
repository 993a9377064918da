/*
 * Hilt module that supplies QrPaymentApi to fragment- and view-model-scoped injections by building
 * QrKeysRepoRemoteImpl from the injected network, config, preference, cache and image helpers.
 */
package com.garratro.billet.clientv2.data.qr

import app.api.FileCache
import app.api.ImageProcessor
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import app.qrpayment.QrPaymentApi
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn

@Module
@InstallIn(FragmentComponent::class, ViewModelComponent::class)
object QrModule {
	
	@Provides
	fun provideQrService(
		retrofitBearer: BearerRetrofitHolder,
		connectivity: NetworkState,
		config: AppConfig,
		credsRepo: PreferenceStore,
		logger: FileCache,
		bitmapUtils: ImageProcessor,
	): QrPaymentApi = QrKeysRepoRemoteImpl(
		connectivity,
		config,
		credsRepo,
		retrofitBearer,
		logger,
		bitmapUtils,
	)
}
