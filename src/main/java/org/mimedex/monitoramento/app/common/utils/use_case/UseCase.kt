package org.mimedex.monitoramento.app.common.utils.use_case

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

abstract class UseCase<T, Params>(private val scope: CoroutineScope) {

    abstract fun run(params: Params?): Flow<T>

    /**
     * Launches in the scope and collects; an exception thrown by run itself (validation) or by
     * the flow goes to onError.
     */
    operator fun invoke(
        params: Params? = null,
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = {}
    ) {
        scope.launch {
            runCatching { run(params) }
                .onFailure(onError)
                .onSuccess { flow -> flow.catch { onError(it) }.collect { onSuccess(it) } }
        }
    }
}
