package app.di3

import retrofit2.Retrofit

/**
 * Separate wrapper type, so injection can tell this Retrofit apart from BearerRetrofitHolder.
 */
data class BasicRetrofitHolder(val retrofit: Retrofit)
