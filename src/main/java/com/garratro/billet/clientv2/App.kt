package com.garratro.billet.clientv2

import android.app.Application
import android.content.Context
import dagger.hilt.android.HiltAndroidApp

/** The application: Hilt's root, and the app context for code that is not injected. */
@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    override fun onCreate() {
        instance = this
        super.onCreate()
    }

    companion object {
        private lateinit var instance: App

        fun context(): Context = instance.applicationContext

        fun appContext(): Context = instance.applicationContext

        @JvmStatic
        fun getContext(): Context = instance.applicationContext
    }
}
