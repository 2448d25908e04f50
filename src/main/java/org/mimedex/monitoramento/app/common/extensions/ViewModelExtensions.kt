package org.mimedex.monitoramento.app.common.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * The use case from Koin, created with the ViewModel's viewModelScope, on first use.
 */
inline fun <reified T : Any, V> V.useCase(): Lazy<T> where V : ViewModel, V : KoinComponent =
    lazy { get<T> { parametersOf(viewModelScope) } }
