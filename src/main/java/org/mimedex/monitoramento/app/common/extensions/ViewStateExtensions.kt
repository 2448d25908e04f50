/*
 * Models a screen request as Loading, Success, Error or Neutral, with MutableLiveData shortcuts
 * that post each state.
 */
package org.mimedex.monitoramento.app.common.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

sealed class ViewState<out T> {
    object Loading : ViewState<Nothing>()
    data class Success<T>(val data: T) : ViewState<T>()
    data class Error(val throwable: Throwable) : ViewState<Nothing>()
    object Neutral : ViewState<Nothing>()
}

/**
 * Lazy, so the LiveData is created on first access and starts with no value.
 */
fun <T> viewState(): Lazy<MutableLiveData<ViewState<T>>> = lazy { MutableLiveData<ViewState<T>>() }

fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this

/**
 * postValue works from any thread; several quick posts can merge, so observers see only the last.
 */
fun <T> MutableLiveData<ViewState<T>>.postLoading() = postValue(ViewState.Loading)

fun <T> MutableLiveData<ViewState<T>>.postSuccess(data: T) = postValue(ViewState.Success(data))

fun <T> MutableLiveData<ViewState<T>>.postError(throwable: Throwable) = postValue(ViewState.Error(throwable))

fun <T> MutableLiveData<ViewState<T>>.postNeutral() = postValue(ViewState.Neutral)
