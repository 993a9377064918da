/*
 * Wraps the Retrofit so that injection can ask for this type instead of Retrofit itself.
 */
package app.di3

import retrofit2.Retrofit

data class BearerRetrofitHolder(val retrofit: Retrofit)
