/*
 * Thrown when a required value, such as the token, is null or blank.
 */
package org.mimedex.monitoramento.app.common.exceptions

class EmptyFieldException : Exception()
