/*
 * Hilt module that provides ShiftApi to fragment and view-model components through
 * ShiftsRepoRemoteImpl. The implementation is built from the same six dependencies as the fetcher
 * module. The aliased imports NetworkModule2 and SettingsModule stand for FragmentComponent and
 * ViewModelComponent.
 */
package com.garratro.billet.clientv2.data.remotes

import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.di3.BearerRetrofitHolder
import dagger.hilt.android.components.FragmentComponent as NetworkModule2
import dagger.hilt.android.components.ViewModelComponent as SettingsModule
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import driver.shifts.ShiftApi

@Module
@InstallIn(NetworkModule2::class, SettingsModule::class)
object AuthClientModule {
	
	@Provides
	fun provideAuthClient(
		retrofitBearer: BearerRetrofitHolder,
		connectivity: NetworkState,
		config: AppConfig,
		credsRepo: PreferenceStore,
		settings: SettingsStore,
		logger: FileCache,
	): ShiftApi = ShiftsRepoRemoteImpl(
		retrofitBearer,
		connectivity,
		config,
		credsRepo,
		settings,
		logger,
	)
}
