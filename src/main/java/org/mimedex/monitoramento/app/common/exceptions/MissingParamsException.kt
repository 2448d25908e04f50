/*
 * Thrown by a use case's run when it receives no params.
 */
package org.mimedex.monitoramento.app.common.exceptions

class MissingParamsException : Exception()
